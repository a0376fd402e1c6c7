/*
 * Reads NFC cards through Android reader mode. The constructor and checkReaderState register a
 * callback that wraps each discovered tag in a TagConnection and stores it in the volatile
 * connection field, which later calls read from other threads. Each operation runs
 * checkReaderState, then connectTag, then an APDU exchange. Every step returns 0 on success or a
 * negative code and also records that code through SdkStatus.setStatus. checkCardCompatibility
 * probes the known AIDs, and readSerialNumber selects an application and extracts the serial
 * number from its TLV answer, falling back to the tag UID.
 */
package nfc.card;

import android.app.Activity;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import rentatro.ticketingnfcandroidsdk.webserviceerror.SDKException;

import logging.DebugLog;

import java.io.IOException;
import java.util.Arrays;

public class NfcCardReader {

    protected static final char[] hexDigits = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    protected static final char[] decimalDigits = "0123456789".toCharArray();
    private volatile TagConnection connection;
    private Context context;
    private Tag tag;
    private NfcAdapter adapter;

    /**
     * The context is cast to Activity, so passing any other context throws ClassCastException
     * here. Without an NFC adapter nothing is registered, and later checks return -2.
     */
    NfcCardReader(Context context) {
        this.context = context;
        adapter = NfcAdapter.getDefaultAdapter(context);
        if (adapter != null) {

            Bundle options = new Bundle();
            // Android waits 5000 ms between its checks that the tag is still in the field.
            options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 5000);
            adapter.enableReaderMode(
                    (Activity) context,
                    new NfcAdapter.ReaderCallback() {
                        @Override
                        public void onTagDiscovered(Tag _tag) {
                            // Runs on a thread chosen by Android for each new tag. Replacing
                            // connection drops the previous TagConnection, so later calls talk to
                            // the most recent card.
                            tag = _tag;
                            connection = new TagConnection(tag);
                        }
                    },
                    NfcAdapter.FLAG_READER_NFC_A
                            | NfcAdapter.FLAG_READER_NFC_B
                            | NfcAdapter.FLAG_READER_NFC_F
                            | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
                            | NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS, options);
        }
    }

    /**
     * Reads the bytes as one unsigned big-endian number, for example {0x01, 0xFF} gives (1 << 8) +
     * 255 = "511". Beyond 8 bytes the earliest bytes are shifted out, and 8 bytes with the top bit
     * set print as a negative number.
     */
    private String toDecimalString(byte[] _binary) {
        long result = 0L;
        for (byte b : _binary) {
            // A negative byte is sign-extended to int, and the XOR clears the upper 24 bits. For
            // example -1 (0xFFFFFFFF) becomes 255.
            result = (result << 8) + (b < 0 ? (b ^ 0xffffff00) : b);
        }

        return Long.toString(result);
    }

    /**
     * Returns the reader-state code if it is not 0, and -4 when no tag has been seen or the
     * connect attempt failed. An IOException from connect is only logged, and the following
     * isConnected check decides the result.
     */
    private int connectTag() {
        int result = checkReaderState();
        if (result == 0) {
            TagConnection current = connection;
            if (current != null) {
                // On the main thread it reports 0 at once, without connecting or checking the
                // link.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    SdkStatus.setStatus(0);
                    return 0;
                } else if (!current.isConnected()) {
                    try {
                        current.connect();
                    } catch (IOException e) {
                        Log.e("SupportConnect", "IOException Message : " + e.getMessage());
                    }
                }
                if (current.isConnected()) {
                    SdkStatus.setStatus(0);
                    return 0;
                } else {
                    result = -4;
                    SdkStatus.setStatus(-4);
                }
            } else {
                result = -4;
                SdkStatus.setStatus(-4);
            }
        }
        return result;
    }

    /**
     * Sends a SELECT for each AID type in the order of AidType.ALL and returns the first one whose
     * response carries more than the two status bytes, or null if none does. It uses connection
     * directly, so connectTag must have succeeded first.
     */
    private apdu.AidType detectAid() throws IOException {
        for (apdu.AidType aidType : apdu.AidType.ALL) {
            apdu.AidCommand aidCommand = new apdu.AidCommand(aidType);
            byte[] responseApdu = connection.transceive(aidCommand.toBytes());
            if (responseApdu.length > 2) {
                return aidType;
            }
        }
        return null;
    }

    /**
     * Returns 0 when a known AID answers, -5 when none does, -6 on an I/O failure, or the code
     * from checkReaderState or connectTag.
     */
    public int checkCardCompatibility() {
        boolean isDetected;
        int result;
        result = checkReaderState();
        if (result == 0) {
            result = connectTag();
            DebugLog.log("Debug SDK", "return code, DetectCard " + result);
            if (result == 0) {
                try {
                    SdkStatus.setStatus(0);
                    apdu.AidType detectedAid = detectAid();
                    DebugLog.log("Debug SDK", "Detected AID : " + detectedAid);
                    isDetected = (detectedAid != null);

                    if (!isDetected) {
                        result = -5;
                        SdkStatus.setStatus(-5);
                    } else {
                        result = 0;
                    }
                } catch (IOException e) {
                    // If SdkStatus.errorMessage already holds text, the I/O failure is reported as
                    // 0 instead of -6.
                    if (!SdkStatus.errorMessage.isEmpty()) {
                        return 0;
                    } else {
                        DebugLog.log("Debug SDK", e.getMessage());
                        SdkStatus.setStatus(-6);
                        return -6;
                    }
                }
            }
        }
        DebugLog.log("Debug SDK", "Sortie de CheckCardCompatibility, return code : " + result);
        return result;
    }

    /**
     * Returns -2 when the device has no adapter, -3 when NFC is switched off, and -6 for any
     * exception, such as the Activity cast failing. Otherwise it returns 0.
     */
    public int checkReaderState() {
        int result = 0;
        try {
            if (adapter != null) {
                if (adapter.isEnabled()) {
                    SdkStatus.setStatus(0);
                    // Registers reader mode again while no tag has been seen yet, using the same
                    // options and flags as the constructor.
                    if (connection == null) {

                        Bundle options = new Bundle();
                        options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 5000);
                        adapter.enableReaderMode((Activity) context,
                                new NfcAdapter.ReaderCallback() {
                                    @Override
                                    public void onTagDiscovered(Tag _tag) {
                                        tag = _tag;
                                        connection = new TagConnection(tag);
                                    }
                                },
                                NfcAdapter.FLAG_READER_NFC_A
                                        | NfcAdapter.FLAG_READER_NFC_B
                                        | NfcAdapter.FLAG_READER_NFC_F
                                        | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
                                        | NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS, options);
                    }
                } else {
                    result = -3;
                    SdkStatus.setStatus(-3);
                }
            } else {
                result = -2;
                SdkStatus.setStatus(-2);
            }
        } catch (Exception e) {
            SdkStatus.setStatus(-6);
            result = -6;
        }
        return result;
    }

    public void setConnection(TagConnection connection) {
        this.connection = connection;
    }

    /**
     * Throws SDKException carrying the connectTag code, for example -4 when the tag is gone,
     * instead of sending the command.
     */
    public byte[] transceive(final byte[] command) throws SDKException, IOException {
        int connectStatus = connectTag();
        byte[] responseApdu;
        if (connectStatus != 0) {
            throw new SDKException(connectStatus, new Exception("Tag Lost"));
        } else {
            responseApdu = connection.transceive(command);
        }
        return responseApdu;
    }

    /**
     * Only revision 1 responses are parsed. Any other revision goes straight to the UID fallback,
     * and it also does so when the response has no 0xC7 entry.
     */
    public String parseSerialNumber(byte[] responseApdu, int cardRevision) {
        String serialNumber = "";
        if (cardRevision == 1) {
            // Walk the TLV entries of the response; tag 0xC7 holds the serial number
            for (int i = 0; i < responseApdu.length; ) {
                int id = responseApdu[i] & 0xFF;

                // Tags 0x6F and 0xA5 skip just their tag and length bytes, so the loop steps into
                // the nested entries rather than over them.
                if (id != 0x6F && id != 0xA5) {
                    // Each entry uses a single length byte, so values up to 255 are supported.
                    if (id != 0xBF) {
                        if (i + 1 >= responseApdu.length) {
                            break;
                        }
                        int length = responseApdu[i + 1] & 0xFF;
                        // For example, C7 02 01 00 gives length 2, value {0x01, 0x00} and serial
                        // number "256". A later 0xC7 entry overwrites an earlier one.
                        if (id == 0xC7) {
                            if (i + 2 + length > responseApdu.length) {
                                break;
                            }
                            serialNumber = toDecimalString(Arrays
                                    .copyOfRange(responseApdu, i + 2, i + 2 + length));
                        }
                        i = i + length + 2;
                    } else {
                        // 0xBF is read as a two-byte tag followed by one length byte, so three
                        // bytes are skipped and its contents are walked.
                        i = i + 3;
                    }
                } else {
                    i = i + 2;
                }
            }
        }
        DebugLog.log("debug NFC", "Card Serial Number from command : " + serialNumber);
        // If no serial number was found in the TLV, the tag UID converted to decimal is used,
        // provided a tag has been seen.
        if ("".equals(serialNumber) && tag != null) {
            serialNumber = toDecimalString(tag.getId());
        }
        return serialNumber;

    }

    public NfcAdapter getAdapter() {
        return adapter;
    }

    /**
     * A failed connection surfaces as an IOException. A response of only two bytes holds just the
     * status word, so "" is returned without the UID fallback.
     */
    public String readSerialNumber() throws IOException {
        String serialNumber = "";
        try {
            int return_code = connectTag();
            if (return_code != 0) {
                throw new IOException();
            } else {
                // The trailing 0x00 after the ten AID bytes is the Le byte, asking the card for
                // its full answer.
                byte[] preparedCommand = {0x00, (byte) 0xA4, 0x04, 0x00,  // Command SELECT
                        0x0A,  // Because the length of the LcStr to send is 10
                        (byte) 0xA0, 0x00, 0x00, 0x04, 0x04, 0x01, 0x25, 0x00, 0x00, 0x01, 0x00  // application whose answer carries the card serial number
                };
                byte[] responseApdu = connection.transceive(preparedCommand);
                if (responseApdu.length > 2) {
                    serialNumber = parseSerialNumber(responseApdu, 1);
                }
            }
        } catch (IOException e) {
            DebugLog.log("Debug SDK", e.getMessage());
            throw e;
        }
        return serialNumber;
    }
}
