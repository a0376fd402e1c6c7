/*
 * Reformats a timestamp written as yyyy-MM-dd'T'HH:mm:ss into dd/MM/yyyy, with no time part.
 */
package nfc.card;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateConverter {

    public static synchronized String convertDate(String longDate) {
        String expirationDate = "";
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",Locale.getDefault());
        try {
            // If the input does not parse, the empty string is returned. Text after the seconds is
            // ignored by parse.
            expirationDate = dateFormat.format(dateFormat2.parse(longDate));
        } catch (ParseException e) {

        }
        return expirationDate;
    }

}
