/*
 * Process-wide static state for the SDK: setStatus records the latest result code, and toHex
 * writes bytes as uppercase hex, two characters each, returning "" for null input.
 */
package nfc.card;

public class SdkStatus {
	public static String info = "";
	public static String errorMessage;
	public static int  resultCode;
	public static boolean active = false;
	private static int status;

	public static void setStatus(int value){
		status = value;
	}
	
	public static String toHex(byte[] bytes){
		if (bytes == null) return "";
		String HEXES = "0123456789ABCDEF";
		StringBuffer hex = new StringBuffer(2 * bytes.length);
		for (int i = 0; i < bytes.length; i++) {
			// Masking after the shift removes sign extension, so 0xAB gives "A" then "B".
			hex.append(HEXES.charAt((bytes[i] >> 4) & 0x0F)).append(
					HEXES.charAt(bytes[i] & 0x0F));
		}
		return hex.toString();
	}
	
}
