/*
 * Contract for receiver events: each exposes the command type it carries.
 */
package com.tallalia.rfid.x360h.receiver.asw;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public interface IReceiverDataEventArgs
{
    EnumReceiverCmd getDataType();
}
