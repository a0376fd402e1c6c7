/*
 * Wraps a discovered tag for APDU exchange, preferring IsoDep and falling back to
 * MifareUltralight. For Ultralight cards it emulates three reader commands: FF CA for card
 * details, FF B0 to read and FF D6 to write. These are served by page reads and writes and
 * answered with status 90 00, while any other command is passed through unchanged. When the tag
 * supports neither technology, connect does nothing, isConnected returns false and transceive
 * returns null.
 */
package nfc.card;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareUltralight;

import logging.DebugLog;

import java.io.IOException;

public class TagConnection {
    private IsoDep isoDep;
    private MifareUltralight mifareUltralight = null;

    public TagConnection(Tag tag) {
        isoDep = IsoDep.get(tag);
        if (isoDep == null) {
            mifareUltralight = MifareUltralight.get(tag);
        }
    }

    /**
     * Produces text such as "[ 0x01 0xAB ]" for logging.
     */
    public static String formatBytes(byte[] bytes) {
        StringBuilder result = new StringBuilder();

        result.append("[ ");

        for (byte unsignedByte : bytes) {
            result.append(String.format("0x%02X ", unsignedByte));
        }

        result.append("]");

        return result.toString();
    }

    public void connect() throws IOException {
        if (isoDep != null) {
            isoDep.connect();
        } else if (mifareUltralight != null) {
            mifareUltralight.connect();
        }
    }

    public Boolean isConnected() {
        Boolean aRet = false;

        if (isoDep != null) {
            aRet = isoDep.isConnected();
        } else if (mifareUltralight != null) {
            aRet = mifareUltralight.isConnected();
        }
        return aRet;
    }

    public byte[] transceive(byte[] data) throws IOException {
        byte[] aRet = null;

        if (isoDep != null) {
            DebugLog.log("debug NFC", "msg : " + formatBytes(data));
            aRet = isoDep.transceive(data);
        } else if (mifareUltralight != null) {
            // Any command of fewer than two bytes throws ArrayIndexOutOfBoundsException here.
            if (data[0] == (byte) 0xFF && data[1] == (byte) 0xCA) {
                // Get card details
                DebugLog.log("debug NFC", "msg : FFCA");
                // readPages returns four pages (16 bytes). Bytes 0 to 2 and 4 to 7 are kept and
                // byte 3 is skipped, giving a 7-byte value plus 90 00.
                byte[] res = mifareUltralight.readPages(0);
                byte[] answer = new byte[3 + 4 + 2];

                System.arraycopy(res, 0, answer, 0, 3);

                System.arraycopy(res, 4, answer, 3, 4);

                answer[7] = (byte) 0x90;
                answer[8] = (byte) 0x00;

                aRet = answer;
            } else if (data[0] == (byte) 0xFF && data[1] == (byte) 0xB0) {
                // Read data
                DebugLog.log("debug NFC", "msg : FFB0");
                // The page number is taken from P2 (data[3]). The answer is the 16 bytes of four
                // pages followed by 90 00, 18 bytes in all.
                byte offset = data[3];

                byte[] res = mifareUltralight.readPages(offset);
                byte[] answer = new byte[res.length + 2];

                System.arraycopy(res, 0, answer, 0, res.length);
                answer[answer.length - 2] = (byte) 0x90;
                answer[answer.length - 1] = (byte) 0x00;

                aRet = answer;
            } else if (data[0] == (byte) 0xFF && data[1] == (byte) 0xD6) {
                // Write data
                DebugLog.log("debug NFC", "msg : FFD6");
                // For example, FF D6 00 05 04 11 22 33 44 writes 11 22 33 44 to page 5. Lc at
                // data[4] gives the payload size, and the payload starts at data[5].
                byte offset = data[3];
                byte dataLength = data[4];
                byte[] dataToWrite = new byte[dataLength];

                System.arraycopy(data, 5, dataToWrite, 0, dataLength);
                mifareUltralight.writePage(offset, dataToWrite);

                byte[] answer = new byte[2];
                answer[0] = (byte) 0x90;
                answer[1] = (byte) 0x00;

                aRet = answer;
            } else {
                DebugLog.log("debug NFC", "msg : " + data);
                // Just forward other messages to the card, this is just a repeater
                aRet = mifareUltralight.transceive(data);
            }
        }
        return aRet;
    }
}
