/*
 * Checks that each of three ReceiverCmdManager calls becomes one broadcast, in call order, and
 * that the broadcast reaches the receiving side intact. Each broadcast is read back from a Parcel
 * by received before it is checked. The checks cover the action, the target package, the command
 * name, the parcelable command and its data.
 */
package com.cyroto.gnssserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;

import com.cyroto.gnssserver.gnss.data.receiver.EnumModemBandMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ModemBandMode;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverCmd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Commands go to the GNSS-server app as broadcasts it can read back. */
@RunWith(RobolectricTestRunner.class)
public class ReceiverCmdManagerTest {

    @Test
    public void sendsEachCommandAsAGnssServerBroadcast() {
        // Robolectric records each broadcast the application sends instead of delivering it, and
        // getBroadcastIntents returns those records.
        Application app = RuntimeEnvironment.getApplication();
        // The test treats these bytes as opaque and only checks that they come back byte for byte
        // equal at 45.
        byte[] rtcm = {(byte) 0xD3, 0x00, 0x13, 0x3E, (byte) 0xD7};
        ReceiverCmdManager.getInstance().setCmdSendDiffDataToOem(app, rtcm);
        ReceiverCmdManager.getInstance().setCmdUpdateModemBandMode(app, EnumModemBandMode.MODEM_BAND_MODE_4G);
        ReceiverCmdManager.getInstance().setCmdQueryReceiverInfo(app);

        // The list is in send order, so indexes 0, 1 and 2 match the three calls above; a count
        // other than 3 means a call sent no broadcast or more than one.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(3, sent.size());

        // The assertions read the copy rebuilt from a parcel, so the extras are checked as another
        // process would unparcel them.
        Intent diff = received(sent.get(0));
        assertEquals("com.cyroto.gnssserver.COMMAND", diff.getAction());
        assertEquals("only the GNSS-server app receives it", "com.cyroto.gnssserver", diff.getPackage());
        assertEquals("RECEIVER_CMD", diff.getStringExtra("GNSS_COMMAND"));
        assertEquals(EnumReceiverCmd.RECEIVER_CMD_SEND_DIFF_DATA,
                ((ReceiverCmd) diff.getParcelableExtra("RECEIVER_CMD")).getEnumReceiverCmd());
        assertArrayEquals(rtcm, diff.getByteArrayExtra("RECEIVER_CMD_DATA"));

        Intent band = received(sent.get(1));
        assertEquals(EnumReceiverCmd.RECEIVER_CMD_SET_MODEM_BAND_MODE,
                ((ReceiverCmd) band.getParcelableExtra("RECEIVER_CMD")).getEnumReceiverCmd());
        // The band-mode command puts a ModemBandMode parcelable under the same extra key that the
        // diff command uses for raw bytes.
        assertEquals(EnumModemBandMode.MODEM_BAND_MODE_4G,
                ((ModemBandMode) band.getParcelableExtra("RECEIVER_CMD_DATA")).getMode());

        // The query call takes no data, so only its command type is checked.
        Intent query = received(sent.get(2));
        assertEquals(EnumReceiverCmd.RECEIVER_CMD_GET_RECEIVER_INFO,
                ((ReceiverCmd) query.getParcelableExtra("RECEIVER_CMD")).getEnumReceiverCmd());
    }

    /** The intent as the other app gets it: written to a parcel and read back. */
    private static Intent received(Intent sent) {
        // Parcel.obtain takes a parcel from a pool, and recycle at 64 gives it back once the
        // intent has been read.
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it is rewound to 0 before
        // createFromParcel reads from the start.
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Extras are unparcelled lazily with this loader; it has to be the one that loaded
        // ReceiverCmd for getParcelableExtra to find ReceiverCmd and ModemBandMode.
        intent.setExtrasClassLoader(ReceiverCmd.class.getClassLoader());
        return intent;
    }
}
