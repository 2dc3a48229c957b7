/*
 * Drives an on-screen plate keyboard over an array of one-character text boxes. The constructor
 * picks the starting keyboard from the starting box index and wires the key listener. Each key
 * press writes into the box at currentEditText and moves forward, and delete moves back, so that
 * index is the only cursor shared between key handling and keyboard switching. showKeyboard and
 * hideKeyboard only change visibility, and the done key calls the latter.
 */
package com.tallalia.rfid.utils;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.TextView;

import com.tallalia.rfid.R;

/**
 * Licence plate keyboard: fills the plate boxes one character at a time, the first box from the
 * province keyboard, the others from the digit/letter keyboard. When the last box is filled it
 * broadcasts "me.kevingo.licensekeyboard.input.comp" with the whole plate in "LICENSE".
 * The activity layout holds the KeyboardView @id/keyboard_view (layout view_license_keyboard).
 */
public class LicenseKeyboardUtil {
    public static final String INPUT_LICENSE_COMPLETE = "me.kevingo.licensekeyboard.input.comp";
    public static final String INPUT_LICENSE_KEY = "LICENSE";

    private Activity ctx;
    private KeyboardView keyboardView;
    private Keyboard provinceKeyboard;
    private Keyboard letterKeyboard;
    /**
     * Boxes in plate order; the broadcast plate is their texts joined from index 0 upward.
     */
    private TextView[] edits;
    /**
     * Index into edits of the box the next key writes to; it stays between 0 and edits.length - 1.
     */
    private int currentEditText;

    public LicenseKeyboardUtil(Activity ctx, TextView[] edits, int currentEditText) {
        this.ctx = ctx;
        this.edits = edits;
        this.currentEditText = currentEditText;
        provinceKeyboard = new Keyboard(ctx, R.xml.keyboard_license_province);
        letterKeyboard = new Keyboard(ctx, R.xml.keyboard_license_letter);
        keyboardView = (KeyboardView) ctx.findViewById(R.id.keyboard_view);
        // Starting at box 0 shows the province keys; any later start shows the digit and letter
        // keys.
        keyboardView.setKeyboard(currentEditText == 0 ? provinceKeyboard : letterKeyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        // Field initialisers run before the constructor body, so listener is already set here even
        // though it is declared further down.
        keyboardView.setOnKeyboardActionListener(listener);
    }

    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // Clears the current box; an empty box steps back and clears the one before.
                if (edits[currentEditText].getText().length() == 0 && currentEditText > 0) {
                    currentEditText--;
                }
                // Deleting in a filled box clears that box and stays there. Only an empty box
                // steps back, and at box 0 there is nowhere to go, so it is just cleared.
                edits[currentEditText].setText("");
                // Going back to the first box brings back the province keys that only that box
                // uses.
                if (currentEditText == 0) {
                    keyboardView.setKeyboard(provinceKeyboard);
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                hideKeyboard();
            } else {
                // The key code is used directly as the character. When the last box is reached the
                // index stays there, so a further key overwrites the last box and broadcasts
                // again.
                edits[currentEditText].setText(String.valueOf((char) primaryCode));
                if (currentEditText < edits.length - 1) {
                    currentEditText++;
                    // Every box after the first takes digits and letters, so the keyboard switches
                    // as soon as the cursor leaves box 0.
                    keyboardView.setKeyboard(letterKeyboard);
                } else {
                    StringBuilder license = new StringBuilder();
                    for (TextView edit : edits) {
                        license.append(edit.getText());
                    }
                    Intent intent = new Intent(INPUT_LICENSE_COMPLETE);
                    // Limiting the broadcast to this app's package keeps the plate from reaching
                    // receivers in other apps.
                    intent.setPackage(ctx.getPackageName());
                    intent.putExtra(INPUT_LICENSE_KEY, license.toString());
                    ctx.sendBroadcast(intent);
                }
            }
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }
}
