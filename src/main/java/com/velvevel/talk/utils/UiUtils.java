/*
 * Static helpers shared by the app's screens. They cover phone number formatting with the phone
 * number library's PhoneNumberUtil and AsYouTypeFormatter, using CountryRepository to find the
 * country; relative date and clock labels; locale-aware number and amount text; view, keyboard,
 * toast and dialog helpers; connectivity and login gates; and readers for XML and JSON payload
 * text. Many public names near the end only forward to one of the helpers above them, so behaviour
 * lives in the earlier methods. Shared static state is one LoadingDialog opened by showAlertDialog
 * and closed by dismissAlertDialog, an id counter for nextId, and two date formats built once at
 * class load. releaseScreenState resets the dialog classes' show state and restoreScreenState
 * re-enables it, so the two bracket a screen leaving the foreground and resuming.
 */
package com.velvevel.talk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.text.Annotation;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.tapjoy.sdk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.api.datatypes.STATUS_SHOW_TYPE;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.pojos.ws.config.OfferWallConfig;
import com.velvevel.talk.pojos.ws.userprofiles.ProfileHolder;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.views.AppDialog;
import com.velvevel.talk.views.BirthdayPickerDialog;
import com.velvevel.talk.views.IconMessageDialog;
import com.velvevel.talk.views.LoadingDialog;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.views.customwidgets.AnchoredDialog;
import com.velvevel.talk.views.customwidgets.TypefaceSpan;
import com.velvevel.talk.views.customwidgets.OptionsDialog;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;
import com.torlarex.networklib.pojos.responses.RestrictionsErrorResponse;
import com.torlarex.pojolib.backendapi.country.CountryObject;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardUsers;
import com.torlarex.pojolib.backendapi.leaderboards.UserInfo;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallOfferType;
import com.torlarex.utillib.DimensUtils;

import io.michaelrocks.libphonenumber.android.AsYouTypeFormatter;
import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @class class with common UI interactions utility methods
 */
public class UiUtils {
    /**
     * The LoadingDialog opened by showAlertDialog; dismissAlertDialog closes it and sets the field
     * back to null, and the dismiss aliases below all end up there, so at most one such dialog is
     * tracked at a time.
     */
    private static LoadingDialog alertDialog;
    /**
     * Used by formatShortDate; both formats take the default locale once at class load, so a later
     * locale change does not reach them, unlike the formats built per call in the other date
     * helpers.
     */
    private static SimpleDateFormat shortDateFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
    private static SimpleDateFormat weekdayDateFormat = new SimpleDateFormat("EEEE", Locale.getDefault());

    /**
     * Formats numerical string to an international phone number
     * @param phone
     * @return
     */
    public static String formatPhoneInternational(String phone, boolean stripPlus) {
        // digits holds phone minus its first character whenever phone contains a '+', so "+44 20"
        // is looked up as "44 20"; otherwise the raw text is used for the country lookup.
        String digits = null;
        if (phone != null) {
            if (phone.contains("+")) {
                digits = phone.substring(1);
            }
        }
        PhoneNumberUtil phoneUtil = WoowApplication.getInstance().getPhoneNumberUtil();
        CountryObject target;
        if (digits != null) {
            target = CountryRepository.getInstance().findCountryByPhone(digits);
        } else {
            target = CountryRepository.getInstance().findCountryByPhone(phone);
        }

        // Without a matching country, phone comes back exactly as given, unformatted and without a
        // plus added.
        if (target != null) {
            try {
                // + sign is required for formatter if it's already here pull it off first and then add it back on when
                // building the input phone number
                if (!phone.startsWith("+")) {
                    phone = "+" + phone;
                }
                // The filter keeps digits, '*', '#' and '+', so "+1 (415) 555" is parsed as
                // "+1415555", with the found country's ISO code as the default region.
                Phonenumber.PhoneNumber p = phoneUtil.parse(phone.replaceAll("[^0-9*#+]", ""), target.getIsoCode());
                phone = phoneUtil.format(p, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                // stripPlus drops only the leading '+' of the formatted text and keeps the
                // library's spacing. On a parse failure the method falls through and returns phone
                // with the '+' already added.
                if (stripPlus && phone.startsWith("+")) {
                    return phone.substring(1);
                }
            } catch (NumberParseException e) {
            }
        }
        return phone;
    }

    /**
     * A null country returns phoneNumber unchanged, and a parse failure returns null. Parentheses are
     * removed before the country code is cut off. For example, "20 7946 0000" with prefix "44"
     * ends as "20 7946 0000".
     */
    public static String formatLocalNumber(CountryObject country, String phoneNumber) {
        PhoneNumberUtil phoneUtil = WoowApplication.getInstance().getPhoneNumberUtil();
        String digits = phoneNumber.replaceAll("[^\\d.+*#]", "");
        if(country != null) {
            try {
                // The number is rebuilt from '+', the country's parent prefix and the kept
                // characters, so a local number typed without its country code still parses; the
                // ISO code only serves as the default region.
                Phonenumber.PhoneNumber p = phoneUtil.parse("+" + country.getParentPrefix() + digits, country.getIsoCode());
                String res  = phoneUtil.format(p, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                res = res.replaceAll("[()]", "");
                // stripPrefixFromNumber then cuts the prefix digits, and any separator after them,
                // off the formatted text.
                return stripPrefixFromNumber(country.getParentPrefix(), res);
            } catch (NumberParseException e) {
                e.printStackTrace();
            }
        } else {

            return phoneNumber;
        }

        return null;
    }

    /**
     * Formats the phone number for the given region code
     * @param phone
     * @return
     */
    public static String formatPhoneForRegion(String phone, boolean stripPlus, String country) {

        // country must be non-null; an empty region code skips formatting and returns phone
        // untouched, without a '+' added.
        if(!country.equals("")) {
            try {

                // + sign is required for formatter if it's already here pull it off first and then add it back on when
                // building the input phone number
                if (!phone.startsWith("+")) {
                    phone = "+" + phone;
                }

                // Unlike formatPhoneInternational, the region comes from the caller rather than
                // from a lookup by the number's digits.
                Phonenumber.PhoneNumber p = WoowApplication.getInstance().getPhoneNumberUtil().parse(phone.replaceAll("[^0-9*#+]", ""), country);
                phone = WoowApplication.getInstance().getPhoneNumberUtil().format(p, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                // A parse failure prints its trace and returns phone with the '+' already added.
                if (stripPlus && phone.startsWith("+")) {
                    return phone.substring(1);
                }
            } catch (NumberParseException e) {
                e.printStackTrace();
            }
        }
        return phone;
    }

    //Creates the background drawable for only-shadowed ext backgrounds
    public static Drawable createShadowBackground(View mainView,int bgColor,int shadowColor,int shadowInset) {

        // shadowInset, bgColor and shadowColor are resource ids, resolved here to a pixel size and
        // two colour ints.
        int inset = (int) mainView.getContext().getResources().getDimension(shadowInset);

        int shadowResId = ContextCompat.getColor(mainView.getContext(), shadowColor);
        int bgResId = ContextCompat.getColor(mainView.getContext(), bgColor);

        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setShadowLayer(0, 0, 0, Color.WHITE);

        Rect bounds = new Rect();
        bounds.left = inset;
        bounds.right = inset;
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        bounds.top = inset;
        bounds.left = inset;
        bounds.right = inset;
        bounds.bottom = inset;
        shapeDrawable.setPadding(bounds);
        shapeDrawable.getPaint().setColor(bgResId);
        // A blur radius of 18 pixels with no offset spreads the shadow evenly on all sides in
        // shadowColor.
        shapeDrawable.getPaint().setShadowLayer(18.0f, 0.0f, 0.0f, shadowResId);
        // The whole mainView is moved to a software layer with this paint so the shadow layer of
        // the shape is drawn.
        mainView.setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.getPaint());
        shapeDrawable.setShape(new RectShape());
        LayerDrawable back = new LayerDrawable(new Drawable[]{shapeDrawable,shapeDrawable});

        // Both layers share one ShapeDrawable and the same insets: inset on the left, right and
        // bottom and twice inset on top, so an inset of 4 pixels leaves 8 pixels above and 4 on
        // the other sides.
        back.setLayerInset(0, inset, 2 * inset, inset,inset);
        back.setLayerInset(1, inset, 2 * inset, inset,inset);

        return back;
    }

    /**
     * Starts at 1, so nextId never hands out 0.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(1);

    /**
     * Lock-free id source: it reads the counter, computes the successor and retries when another
     * thread changed the counter in between, so two callers never get a value from the same
     * counter state. Values run from 1 to 0xFFFFFF; when the counter holds 0xFFFFFF that value is
     * returned and 1 is stored, so ids repeat after 16,777,215 calls.
     */
    public static int nextId() {
        for (;;) {
            final int result = idCounter.get();
            int newValue = result + 1;
            // Wrap around to keep ids within 24 bits
            if (newValue > 0x00FFFFFF)
                newValue = 1;

            if (idCounter.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    public static Activity getActivity(View view) {
        return findActivity(view);
    }

    /**
     * Walks the ContextWrapper chain from the view's context through getBaseContext until it meets
     * an Activity. A context that is not a wrapper, or a chain that ends without an Activity, as
     * with the application context, gives null. v must be non-null.
     */
    public static Activity findActivity(final View v) {
        Context context = v.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    /**
     * Collects one address for each start tag whose name matches tagName ignoring case, when the
     * tag's first child event is text. The text is normalized by WoowJid.normalizeNumber and given
     * the fixed chat domain suffix. A tag that is empty or starts with a child element adds
     * nothing. Parse and I/O errors stop the walk and return what was collected so far.
     */
    public static Collection<? extends String> extractEmailsFromXml(String xmlRecords, String tagName) {
        List<String> result = new ArrayList<>();
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            xpp.setInput(new StringReader( xmlRecords ) );
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if(eventType == XmlPullParser.START_TAG) {
                    if( xpp.getName() != null && xpp.getName().equalsIgnoreCase(tagName)) {
                        // next() consumes the text event here, and the loop's next() at the bottom
                        // then moves past it, so no event is examined twice.
                        if( xpp.next() == XmlPullParser.TEXT) {
                            result.add(WoowJid.normalizeNumber(xpp.getText()) + "@chat.example");
                        }
                    }
                }
                eventType = xpp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Resolves the flag drawable by its resource name. Any failure is printed and gives null,
     * including a missing resource, whose id of 0 makes getDrawable throw, and a drawable that is
     * not a BitmapDrawable.
     */
    public static Bitmap getFlagBitmap(Context theActivity, String countryIso) {

        Bitmap bitmap = null;
        try {
            final String picPath  = CountryRepository.getInstance().getFlagResourceName(countryIso);

            final int id = theActivity.getResources().getIdentifier(picPath, "drawable", theActivity.getPackageName());

            Drawable drawable = theActivity.getResources().getDrawable(id);
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } catch (Exception e){
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Gives an empty string for a null profile or a blank city, and otherwise the city untrimmed;
     * context is not read.
     */
    public static String getCityText(WoowUserProfile profile, Context context) {
        StringBuilder city = new StringBuilder();
        if(profile != null) {
            if ((profile.getCity() != null
                    && !profile.getCity().trim().equals(""))) {
                city.append(profile.getCity());
            }
        }
        return city.toString();
    }

    /**
     * Returns the text right after the first event named tagName, ignoring case. The name test
     * runs on every event type, so a matching end tag followed by text also counts. Null input, no
     * match or a parse error give null.
     */
    public static String getXmlTagValue(String xmlRecords, String tagName) {
        if(xmlRecords != null) {
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(true);
                XmlPullParser xpp = factory.newPullParser();

                xpp.setInput(new StringReader(xmlRecords));
                int eventType = xpp.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (xpp.getName() != null && xpp.getName().equalsIgnoreCase(tagName)) {
                        if (xpp.next() == XmlPullParser.TEXT) {
                            return xpp.getText();
                        }
                    }
                    eventType = xpp.next();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Counts start tags named tagName ignoring case, nested ones included; for example
     * "<a><b/><b/></a>" with "b" gives 2. A parse error stops counting and returns the count so
     * far. xmlRecords must be non-null.
     */
    public static Integer countXmlTags(String xmlRecords, String tagName) {
        Integer count = 0;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            xpp.setInput(new StringReader( xmlRecords ) );
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if(eventType == XmlPullParser.START_TAG) {
                    if( xpp.getName() != null && xpp.getName().equalsIgnoreCase(tagName)) {
                        count ++;
                    }
                }
                eventType = xpp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Falls back to the Location string for a null profile, a blank country, or a country code
     * that CountryRepository does not know; a known country appends the CountryObject's string
     * form.
     */
    public static String getLocationText(WoowUserProfile profile, Context context) {
        StringBuilder location = new StringBuilder();
        if(profile == null ) {
            location.append(context.getResources().getString(R.string.Location));
        } else {

            CountryObject countryObject = null;
            if ((profile.getCountry() != null
                    && !profile.getCountry().trim().equals(""))) {
                countryObject = CountryRepository.getInstance().getCountry(profile.getCountry());
                if (countryObject != null) {
                    location.append(CountryRepository.getInstance().getCountry(profile.getCountry()));
                }
            }
            if ((countryObject == null
                    || profile.getCountry() == null
                    || profile.getCountry().trim().equals(""))) {
                location.append(context.getResources().getString(R.string.Location));
            }

        }
        return location.toString();
    }

    /**
     * Returns the index of the default locale's currency symbol in string, or -1 when the symbol
     * is absent. Empty input and lookup failures give 0, the same value as a symbol at the start.
     */
    public static int indexOfCurrencySymbol(String string) {
        if(TextUtils.isEmpty(string)) {
            return 0;
        }
        try {
            NumberFormat nf = NumberFormat.getCurrencyInstance();
            String currencySymbol = nf.getCurrency().getSymbol();
            return string.indexOf(currencySymbol);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * A time of -1 milliseconds is treated like null and gives an empty label. Otherwise the
     * result fills one of four format strings: today and yesterday with the clock time from
     * formatTime, the weekday name within the last week, and the system's short date for older
     * dates.
     */
    public static String formatRelativeDateTime(Context context, Date date) {

        if(date == null || date.getTime() == -1) {
            return "";
        }

        String formatedDate = formatTime(context, date);
        String debug = date.toString();

        Date currentDate = new Date();
        long currentTimeMillis = currentDate.getTime();
        long dateTimeMillis = date.getTime();
        if(DateUtils.isToday(dateTimeMillis)){
            return String.format(context.getString(R.string.today_relative_time), formatedDate);
        }else{
            Calendar oneWeekCalendar = new GregorianCalendar();
            oneWeekCalendar.setTime(date);

            int hour = 0;
            oneWeekCalendar.set(Calendar.HOUR_OF_DAY, hour);
            oneWeekCalendar.set(Calendar.MINUTE, hour);
            oneWeekCalendar.set(Calendar.SECOND, hour);
            oneWeekCalendar.set(Calendar.MILLISECOND, hour);

            // nowCalendar ends at today's midnight in the default time zone.
            Calendar nowCalendar = Calendar.getInstance();
            nowCalendar.set(Calendar.HOUR_OF_DAY, hour);
            nowCalendar.set(Calendar.MINUTE, hour);
            nowCalendar.set(Calendar.SECOND, hour);
            nowCalendar.set(Calendar.MILLISECOND, hour);

            // The three steps below reduce to midnight yesterday. For example, with now
            // = midnight + 10h: now + 24h − 10h − 48h = midnight − 24h.
            long nowCalendarMillis = nowCalendar.getTimeInMillis();
            long needDate = currentTimeMillis + (24 * 60 * 60 * 1000); // add 24 hours
            needDate = needDate - (currentTimeMillis - nowCalendarMillis); // subtract now hours
            needDate = needDate - (2 * 24 * 60 * 60 * 1000); // subtract 48 hours

            // DateUtils.isToday has already handled today, so a date passing this test lies at or
            // after yesterday's midnight.
            if(needDate <= dateTimeMillis) {
                return String.format(context.getString(R.string.yesterday_relative_time), formatedDate);
            }else {
                // Here daysAgo counts whole 24-hour spans from the date's exact moment, not from
                // its midnight. A date 6 days 23 hours ago gives 6 and shows the weekday, while
                // one 7 days 1 hour ago gives 7 and shows the date.
                int daysAgo = (int) ( (currentTimeMillis - dateTimeMillis) / 1000 / 60 / 60 / 24);
                if(daysAgo < 7){
                    // This format takes the default locale implicitly.
                    SimpleDateFormat currentDateFormat = new SimpleDateFormat("EEEE");
                    String weekday = currentDateFormat.format(date);
                    return String.format(context.getString(R.string.this_weekday_relative_time), weekday);
                }else{
                    String stringDate = android.text.format.DateFormat.getDateFormat(context).format(new Date(dateTimeMillis));
                    return String.format(context.getString(R.string.date_relative_time), stringDate);
                }
           }
        }
    }

    /**
     * Returns the time for today, the weekday within the last week, else the month and day
     * @param context
     * @param date
     * @return
     */
    public static String formatShortDate(Context context, Date date) {

        if(date == null) {
            return "";
        }

        String formatedDate = formatTime(context, date);

        Date debug = new Date();
        long currentTimeMillis = debug.getTime();
        long dateTimeMillis = date.getTime();
        if(DateUtils.isToday(dateTimeMillis)){
            return formatedDate;
        } else {
            Calendar oneWeekCalendar = new GregorianCalendar();
            oneWeekCalendar.setTime(date);

            int hour = 0;
            oneWeekCalendar.set(Calendar.HOUR_OF_DAY, hour);
            oneWeekCalendar.set(Calendar.MINUTE, hour);
            oneWeekCalendar.set(Calendar.SECOND, hour);
            oneWeekCalendar.set(Calendar.MILLISECOND, hour);

            // daysAgo is measured from the date's midnight, so the same weekday last week counts
            // as 7 even if its clock time is later than now. For example, Monday 23:00 seen at
            // 10:00 the next Monday gives 7 days 10 hours, truncated to 7, and takes the
            // month-and-day form.
            int daysAgo = (int) ( (currentTimeMillis - oneWeekCalendar.getTimeInMillis()) / 1000 / 60 / 60 / 24);
            if(daysAgo < 7){
                return weekdayDateFormat.format(date);
            } else{
                return shortDateFormat.format(date);
            }
        }
    }

    /**
     * Returns the time for today, else the time prefixed by the short weekday within the last week
     * or by the month and day
     * @param context
     * @param date
     * @return
     */
    public static String formatDateWithWeekday(Context context, Date date) {

        if(date == null) {
            return "";
        }

        String formatedDate = formatTime(context, date);

        Date debug = new Date();
        long currentTimeMillis = debug.getTime();
        long dateTimeMillis = date.getTime();
        if(DateUtils.isToday(dateTimeMillis)){
            return formatedDate;
        } else {
            Calendar oneWeekCalendar = new GregorianCalendar();
            oneWeekCalendar.setTime(date);

            int hour = 0;
            oneWeekCalendar.set(Calendar.HOUR_OF_DAY, hour);
            oneWeekCalendar.set(Calendar.MINUTE, hour);
            oneWeekCalendar.set(Calendar.SECOND, hour);
            oneWeekCalendar.set(Calendar.MILLISECOND, hour);

            int daysAgo = (int) ( (currentTimeMillis - oneWeekCalendar.getTimeInMillis()) / 1000 / 60 / 60 / 24);
            if(daysAgo < 7){
                // With an English locale and a 24-hour clock, a time three days back becomes "Tue
                // 9:05", and an older one becomes "Mar 04, 9:05", with the comma taken from the
                // pattern.
                SimpleDateFormat currentDateFormat = new SimpleDateFormat("EEE", Locale.getDefault());
                String weekday = currentDateFormat.format(date);
                formatedDate = weekday + " " + formatedDate;
            } else{
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,", Locale.getDefault());
                String stringDate = sdf.format(date);
                formatedDate = stringDate + " " + formatedDate;
            }

            return formatedDate;
        }
    }

    /**
     * Makes the same split as formatShortDate. Today gives the localized word instead of a time,
     * and older dates use the full month name, as in "March 04" in English. Both patterns take the
     * default locale implicitly.
     */
    public static String formatDayLabel(Context context, Date date) {

        if(date == null) {
            return "";
        }

        Date debug = new Date();
        long currentTimeMillis = debug.getTime();
        long dateTimeMillis = date.getTime();
        if(DateUtils.isToday(dateTimeMillis)){
            return context.getString(R.string.today);
        } else {
            Calendar oneWeekCalendar = new GregorianCalendar();
            oneWeekCalendar.setTime(date);

            int hour = 0;
            oneWeekCalendar.set(Calendar.HOUR_OF_DAY, hour);
            oneWeekCalendar.set(Calendar.MINUTE, hour);
            oneWeekCalendar.set(Calendar.SECOND, hour);
            oneWeekCalendar.set(Calendar.MILLISECOND, hour);

            int daysAgo = (int) ( (currentTimeMillis - oneWeekCalendar.getTimeInMillis()) / 1000 / 60 / 60 / 24);
            if(daysAgo < 7){
                final SimpleDateFormat currentDateFormat = new SimpleDateFormat("EEEE");
                return currentDateFormat.format(date);
            } else{
                SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd");
                return sdf.format(date);
            }
        }
    }

    /**
     * Maps the eight level codes to badge drawables. Any other code gives 0, which names no
     * resource. A null level throws, because a switch on a String calls its hashCode.
     */
    public static int getLevelBadgeRes(String level) {
        switch (level) {
            case "LEVEL01":
                return R.drawable.pg_badge_lv1;
            case "LEVEL02":
                return R.drawable.pg_badge_lv2;
            case "LEVEL03":
                return R.drawable.pg_badge_lv3;
            case "LEVEL04":
                return R.drawable.pg_badge_lv4;
            case "LEVEL05":
                return R.drawable.pg_badge_lv5;
            case "LEVEL06":
                return R.drawable.pg_badge_lv6;
            case "LEVEL07":
                return R.drawable.pg_badge_lv7;
            case "LEVEL08":
                return R.drawable.pg_badge_lv8;
        }

        return 0;
    }
    /**
     * A null status and SHOW_OFFLINE both read as offline. forceOffline only picks the alternate
     * offline string; it never turns an online or away status into offline. SHOW_XA shares the
     * away text. Values outside the five cases fall through to the offline text at the end.
     */
    public static String getStatusText(Context context, STATUS_SHOW_TYPE status, boolean forceOffline) {

        if(status == null) {
            return context.getString(R.string.status_offline);
        }

        switch (status) {
            case SHOW_AWAY:
                return context.getString(R.string.status_Away);
            case SHOW_OFFLINE:
                if(forceOffline) {
                    return context.getString(R.string.status_Offline_b);
                }
                return context.getString(R.string.status_offline);
            case SHOW_ONLINE:
                return context.getString(R.string.status_Online);
            case SHOW_DND:
                return context.getString(R.string.status_donotDisturb);
            case SHOW_XA:
                return context.getString(R.string.status_Away);
        }

        if(forceOffline) {
            return context.getString(R.string.status_Offline_b);
        }
        return context.getString(R.string.status_offline);
    }

    /**
     * Returns the string index just past the count-th digit, skipping spaces and other separators.
     * For example, "1 415-555" with count 1 gives 1, and "44 20" with count 2 gives 2. When the
     * string holds fewer digits, it returns the number of digits found rather than an index.
     */
    private static int indexAfterDigits(String string, int count) {
        int digitCount = 0;

        for (int index = 0; index < string.length(); index++) {
            char character = string.charAt(index);
            if (Character.isDigit(character)) {
                digitCount = digitCount + 1;
            }

            if (digitCount == count) {
                return index + 1;
            }
        }

        return digitCount;
    }

    /**
     * Builds "<day> <at> <time>" texts for today, yesterday, a weekday within the last week, or
     * the system short date; null or -1 give an empty string.
     */
    public static String formatLastSeen(Context context, Date date) {

        if(date == null || date.getTime() == -1) {
            return "";
        }

        String formatedDate = formatTime(context, date);
        String debug = date.toString();

        Date currentDate = new Date();
        long currentTimeMillis = currentDate.getTime();
        long dateTimeMillis = date.getTime();
        if(DateUtils.isToday(dateTimeMillis)){
            return context.getString(R.string.today).toLowerCase() + " " + context.getString(R.string.at) + " " + formatedDate;
        }else{
            Calendar oneWeekCalendar = new GregorianCalendar();
            oneWeekCalendar.setTime(date);

            int hour = 0;
            oneWeekCalendar.set(Calendar.HOUR_OF_DAY, hour);
            oneWeekCalendar.set(Calendar.MINUTE, hour);
            oneWeekCalendar.set(Calendar.SECOND, hour);
            oneWeekCalendar.set(Calendar.MILLISECOND, hour);

            // Hours are counted from the date's midnight to now, so any moment of yesterday falls
            // between 24 and 47 hours. For a date yesterday and now at 10:00 today, the span is 34
            // hours.
            long timeInMillis = currentTimeMillis - oneWeekCalendar.getTimeInMillis();
            long diffHours = timeInMillis / 1000 / 60 / 60;
            if(diffHours >= 24 && diffHours < 48){
                return context.getString(R.string.yesterday).toLowerCase() + " " + context.getString(R.string.at) + " " + formatedDate;
            }else  {
                // daysAgo rounds the midnight-based span down, so a date two days back gives 2 and
                // one seven days back gives 7, the first value shown as a date.
                int daysAgo = (int) (diffHours / 24);
                if(daysAgo < 7){
                    SimpleDateFormat currentDateFormat = new SimpleDateFormat("EEEE");
                    return currentDateFormat.format(date) + " " + context.getString(R.string.at) + " " + formatedDate;
                }else{
                    String stringDate = android.text.format.DateFormat.getDateFormat(context).format(new Date(dateTimeMillis));
                    return stringDate + " " + context.getString(R.string.at) + " " + formatedDate;
                }
           }
        }
    }

    /**
     * Builds the clock text by hand so every number goes through formatNumberString and comes out
     * in the default locale's numerals. Minutes below 10 get a zero made the same way, so 5
     * becomes "05". In 12-hour mode hour 0 shows as 12, 12 stays 12 with the pm text, and 13 to 23
     * drop by 12, so 13:05 becomes "1:05" plus the pm string. The 24-hour form leaves the hour
     * unpadded, as in "9:05".
     */
    public static String formatTime(Context context, Date date) {

        Calendar calendar = Calendar.getInstance();

        calendar.setTime(date);

        int hours = calendar.get(Calendar.HOUR_OF_DAY);

        String minutes = formatNumberString(String.valueOf(calendar.get(Calendar.MINUTE)));
        if(calendar.get(Calendar.MINUTE) < 10) {
            minutes = formatNumberString(String.valueOf(0)) +
                    formatNumberString(String.valueOf(calendar.get(Calendar.MINUTE)));
        }

        boolean is24hFormat = android.text.format.DateFormat.is24HourFormat(context);
        String stringDate;
        if(!is24hFormat) {
            if(hours >= 12) {
                int hourIn12Format = hours == 12 ? hours : hours - 12;
                stringDate = formatNumberString(String.valueOf(hourIn12Format)) + ":" + minutes;

                // When the digits come out in Arabic script, the am or pm text is put in front of
                // the time instead of after it.
                if (FormatUtils.isArabicText(stringDate)) {
                    stringDate = context.getString(R.string.pmstring) + stringDate;
                } else {
                    stringDate += context.getString(R.string.pmstring);
                }
            } else {
                int hourIn12Format = hours == 0 ? 12 : hours;
                stringDate = formatNumberString(String.valueOf(hourIn12Format)) + ":" + minutes;
                if (FormatUtils.isArabicText(stringDate)) {
                    stringDate = context.getString(R.string.amstring) + stringDate;
                } else {
                    stringDate += context.getString(R.string.amstring);
                }
            }
        } else {
            stringDate = formatNumberString(String.valueOf(hours));

            if(FormatUtils.isArabicText(minutes)) {
                stringDate = stringDate + ":" + minutes;
            } else {
                stringDate = stringDate + ":" + minutes;
            }
        }

        return stringDate;
    }

    /**
     * Joins city and country as "City, Country", writing the separator only when both are present,
     * or shows a lone city or country on its own. When both are blank, or the profile is null, the
     * Location string is used. The country is appended as stored, without a lookup in
     * CountryRepository.
     */
    public static String getCityCountryText(WoowUserProfile profile, Context context) {
        StringBuilder cityCountry = new StringBuilder();
        if(profile == null ) {
            cityCountry.append(context.getResources().getString(R.string.Location));
        } else {
            if ((profile.getCity() != null
                    && !profile.getCity().trim().equals(""))) {
                cityCountry.append(profile.getCity());
            }
            if ((profile.getCity() != null
                    && !profile.getCity().trim().equals(""))
                    && (profile.getCountry() != null && !profile.getCountry().equals(""))) {
                cityCountry.append(", ");
            }
            if ((profile.getCountry() != null
                    && !profile.getCountry().trim().equals(""))) {
                cityCountry.append(profile.getCountry());
            }
            if ((profile.getCountry() == null
                    || profile.getCountry().trim().equals(""))
                    && (profile.getCity() == null
                    || profile.getCity().trim().equals(""))) {
                cityCountry.append(context.getResources().getString(R.string.Location));
            }
        }
        return cityCountry.toString();
    }

    /**
     * Null and unknown levels return the same fixed numeric id rather than a named resource.
     * LEVEL08 maps to the badge drawable pg_badge_lv8, while the other seven levels use the
     * pg_user_level drawables.
     */
    public static int getLevelIconRes(String level) {
        if(level == null) return 2131232976;
        switch (level) {
            case "LEVEL01":
                return R.drawable.pg_user_level1;
            case "LEVEL02":
                return R.drawable.pg_user_level2;
            case "LEVEL03":
                return R.drawable.pg_user_level3;
            case "LEVEL04":
                return R.drawable.pg_user_level4;
            case "LEVEL05":
                return R.drawable.pg_user_level5;
            case "LEVEL06":
                return R.drawable.pg_user_level6;
            case "LEVEL07":
                return R.drawable.pg_user_level7;
            case "LEVEL08":
                return R.drawable.pg_badge_lv8;
        }
        return 2131232976;
    }

    /**
     * Clears a UTC calendar to the epoch, adds secs and prints only minutes and seconds, so whole
     * hours are dropped. 125 seconds gives "02:05", and 3725 seconds also gives "02:05". secs is
     * cast to int first.
     */
    public static String formatDuration(long secs) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.add(Calendar.SECOND, (int)secs);

        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Gives the first name, then a space and the last name when present, so a profile with only a
     * last name yields a leading space. profileHolder and its profile must be non-null.
     */
    public static String getFullName(ProfileHolder profileHolder) {
        StringBuilder name = new StringBuilder();

        if (profileHolder.getProfile().getFirstName() != null && profileHolder.getProfile().getFirstName() != null ) {
            name.append(profileHolder.getProfile().getFirstName());
        }

        if (profileHolder.getProfile().getLastName() != null && profileHolder.getProfile().getLastName() != null) {
            name.append(" " + profileHolder.getProfile().getLastName());
        }

        return name.toString();
    }

    /**
     * Adds one styled tag view per non-null offer to tagsFlexBox without removing the children
     * already there, so calling it twice on the same layout shows each tag twice.
     */
    public static void addOfferTags(Context context, List<OfferWallOfferType> offers, FlexboxLayout tagsFlexBox) {

        if(offers == null || offers.isEmpty()) {
            return; //nothing to add
        }

        for (OfferWallOfferType offer : offers) {
            if (offer == null) {
                continue;
            }

            WoowTextViewRegular tagTextView = new WoowTextViewRegular(context);
            int paddingHorizontal = (int) context.getResources().getDimension(R.dimen.tags_padding_horizontal);
            int paddingVertical = (int) context.getResources().getDimension(R.dimen.tag_paddingVertical);
            tagTextView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            Drawable drawable = null;
            try {
                // The background comes from the OfferWallConfig stored for this offer type. A
                // missing holder or entry fails inside the try, and the shared tag shape is used
                // instead.
                OfferWallConfig config = (OfferWallConfig) AppContainer.getInstance().getOfferWallConfigHolder().getTypeStyles().get(offer);
                drawable = config.getShape();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(drawable == null) {
                drawable = context.getResources().getDrawable(R.drawable.shape_tag_new);
            }
            tagTextView.setBackground(drawable);
            tagTextView.setTextColor(context.getResources().getColor(R.color.white));
            tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.tag_text_size));
            // The label is the enum constant's name with underscores turned into spaces, so A_B
            // shows as "A B".
            tagTextView.setText(offer.name().replaceAll("_", " "));
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = (int) context.getResources().getDimension(R.dimen.tags_margin_right);
            params.topMargin = (int) context.getResources().getDimension(R.dimen.margin_tiny);
            tagsFlexBox.addView(tagTextView, params);
        }
    }

    public static void hideKeyboard(Activity activity) {
        // activity must be non-null. When nothing has focus, getCurrentFocus returns null and
        // hideSoftKeyboard returns without doing anything.
        hideSoftKeyboard(activity, activity.getCurrentFocus());
    }

    /**
     * Counts the whole hours left in the restriction, from the data's restricted-until value minus
     * the response's content length; a response without data gives 0.
     */
    public static long getRestrictedHours(final RestrictionsErrorResponse restrictionsError) {

        long postRestriction = 0;
        if (restrictionsError.getData() != null) {

            long remaining = restrictionsError.getData().getRestrictedUntil() - restrictionsError.getContentLength();

            // Integer division truncates, so 2.5 hours of remaining milliseconds give 2.
            long restriction = remaining / DateUtils.HOUR_IN_MILLIS;

            // A restriction shorter than an hour counts as one hour
            if (restriction == 0 && remaining > 0) {
                restriction = 1;
            }

            postRestriction = restriction;
        }

        return postRestriction;
    }

    public static void hideSoftKeyboard(Context context, View view) {
        if(context == null || view == null) {
            return;
        }
        // Hiding works through the window token, so any view attached to the window will do, not
        // only the focused one.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * When showDialogIfNoInternet is true, only connectivity is checked; when it is false, the
     * user must also be fully logged in. A failed check shows an OK alert and returns false, and
     * success shows nothing and returns true.
     */
    public static boolean checkConnectionAndAuth(Context context, boolean showDialogIfNoInternet, Runnable runAfter) {
        if (showDialogIfNoInternet) {
            if (!NetworkUtils.isNetworkConnected(context)) {
                WoowAlertDialog.Builder builder = new WoowAlertDialog.Builder(context,
                        WoowAlertDialog.AlertType.ALERT_OK,
                        context.getString(R.string.msg_no_app_internet_connection));
                // runAfter is tied to the alert's positive button only, so it never runs when the
                // check passes.
                if (runAfter != null) {
                    builder.setPositiveButton(null, runAfter);
                }
                WoowAlertDialog newAlertDialog = builder.build();
                newAlertDialog.show();

                return false;
            } else {
                return true;
            }
        } else {
            if (!NetworkUtils.isNetworkConnected(context)) {
                WoowAlertDialog.Builder builder = new WoowAlertDialog.Builder(context,
                        WoowAlertDialog.AlertType.ALERT_OK,
                        context.getString(R.string.msg_no_app_internet_connection));
                if (runAfter != null) {
                    builder.setPositiveButton(null, runAfter);
                }
                WoowAlertDialog newAlertDialog = builder.build();
                newAlertDialog.show();

                return false;
            } else if (!AppContainer.getInstance().getUserCache().isFullyLoggedIn()) {
                WoowAlertDialog.Builder builder = new WoowAlertDialog.Builder(context,
                        WoowAlertDialog.AlertType.ALERT_OK,
                        context.getString(R.string.MSG_NOT_LOGGED_IN));
                if (runAfter != null) {
                    builder.setPositiveButton(null, runAfter);
                }
                WoowAlertDialog newAlertDialog = builder.build();
                newAlertDialog.show();

                return false;
            } else {
                return true;
            }
        }
    }

    public static boolean isActivityAlive(Activity activity) {
        // False for null and for an activity that is finishing or already destroyed.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Only a single argument is read; no argument, or more than one, leaves showDialogIfNoInternet
     * false, which also requires login. So checkConnection(ctx) checks network and login,
     * checkConnection(ctx, true) checks only the network, and neither runs anything after the
     * alert closes.
     */
    public static boolean checkConnection(Context context, boolean... args) {
        boolean showDialogIfNoInternet = false;

        if (args != null) {
            if (args.length == 1) {
                showDialogIfNoInternet = args[0];
            }
        }

        return checkConnectionAndAuth(context, showDialogIfNoInternet, null);
    }

    /**
     * Truncates rather than rounds: 3 dp at density 1.5 gives 4 pixels from 4.5, where dpToPx
     * gives 5.
     */
    @Deprecated
    public static int dpToPixels(Context context, int dp) {
        Resources r = context.getResources();
        return (int) (dp * r.getDisplayMetrics().density);
    }

    /**
     * Reports failures with a long toast instead of an alert. A single true argument checks only
     * connectivity; anything else also requires a full login.
     */
    public static boolean checkConnectionWithToast(Context context, boolean... args) {
        if (args != null) {
            if (args.length == 1 && args[0]) {
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, context.getString(R.string.msg_no_app_internet_connection), Toast.LENGTH_LONG).show();
                    return false;
                } else {
                    return true;
                }
            }
        }

        if (!NetworkUtils.isNetworkConnected(context)) {
            Toast.makeText(context, context.getString(R.string.msg_no_app_internet_connection), Toast.LENGTH_LONG).show();

            return false;
        } else if (!AppContainer.getInstance().getUserCache().isFullyLoggedIn()) {
            Toast.makeText(context, context.getString(R.string.MSG_NOT_LOGGED_IN),
                    Toast.LENGTH_LONG).show();

            return false;
        }

        return true;
    }

    public static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Either null argument makes this a no-op.
        if (view != null && listener != null) {

            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * True for zero or one start tag named newFriend, ignoring case, and false for two or more. A
     * parse error keeps the count reached so far, so broken input with at most one tag before the
     * error also gives true. newFriends must be non-null.
     */
    public static boolean hasSingleNewFriend(String newFriends) {

        int counter = 0;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            xpp.setInput(new StringReader( newFriends ) );
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if(eventType == XmlPullParser.START_TAG) {
                    if (xpp.getName() != null && xpp.getName().equalsIgnoreCase("newFriend")) {
                        counter++;
                    }
                }
                eventType = xpp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if(counter <= 1) {
            return true;
        } else {
            return false;
        }
    }

    public static float roundFloat(float f, int digits) {
        // Goes through Float.toString so the printed decimal form of the float is cut, not its
        // binary value. ROUND_DOWN truncates toward zero, so 1.239 with 2 digits gives 1.23 and
        // -1.239 gives -1.23.
        return new BigDecimal(Float.toString(f)).setScale(digits, BigDecimal.ROUND_DOWN).floatValue();
    }

    // Util to get device pixel values from abstract scaler dp values
    public static float scaleDpFloat(float dp) {
        // Scales by densityDpi over the 160 dpi baseline of the application context's display, so
        // 10 dp on a 480 dpi screen gives 30 pixels.
        return dp * ((float) WoowApplication.getAppContext().getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Calls each dialog class's enabling hook; restoreScreenState relies on it to undo what
     * resetViewCaches set.
     */
    public static void clearViewCaches() {
        OptionsDialog.enable();
        AnchoredDialog.markShown();
        WoowAlertDialog.enableShow();
        AppDialog.allowShow();
        AppDialog.allowShow();
        BirthdayPickerDialog.markReadyToShow();
        AppDialog.allowShow();
        AppDialog.allowShow();
        IconMessageDialog.enable();
    }

    /**
     * Counts digits, '*', '#' and '+' before lastPosition, the same characters
     * placeCursorAfterDigits counts to find the same spot again. For example, "+1 (415)" with
     * position 4 gives 2. A position past the end counts the whole string.
     */
    public static int countDialDigits(String input, int lastPosition) {
        int counter = 0;
        for (int index = 0; index < input.length(); index++) {
            if(index < lastPosition) {
                if (Character.isDigit(input.charAt(index)) || input.charAt(index) == '*' ||
                        input.charAt(index) == '#' || input.charAt(index) == '+') {
                    counter++;
                }
            }
        }
        return counter;
    }

    /** Checks annotation keys for wow symbol and swaps font */
    public static SpannableString applyWowSymbolFont(Context mContext, SpannedString currencyString) {
        // Only Annotation spans with key font and value wow_symbols are changed: their range gets
        // the symbol typeface and a relative size of 0.7. The other text and spans are copied
        // unchanged. Span positions are read from the source, and the copy has the same
        // characters, so the positions match.
        Annotation[] spans = currencyString.getSpans(0, currencyString.length(), Annotation.class);
        SpannableString spannableString = new SpannableString(currencyString);
        for (Annotation span : spans) {
            if(span.getKey().equals("font")) {
                if(span.getValue().equals("wow_symbols")) {
                    Typeface newTypeface = FontManager.getSymbols();
                    spannableString.setSpan(new TypefaceSpan(newTypeface),
                            currencyString.getSpanStart(span),
                            currencyString.getSpanEnd(span),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new RelativeSizeSpan(0.7F),
                            currencyString.getSpanStart(span),
                            currencyString.getSpanEnd(span),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
       return spannableString;
    }

    /** Returns the URL of the featured logo with the given name for an offer type. */
    public static String getFeaturedLogoUrl(String offerType, String logoName) {
        String baseFolder = "https://cdn.example/logos/featured/";
        // The offer type is lowercased into a folder name under a fixed base folder, and the logo
        // name gets a png extension; offerType must be non-null.
        return baseFolder + offerType.toLowerCase() + "/" + logoName + ".png";
    }

    /**
     * Puts the cursor right after the previousDialDigits-th dial character of the edit text, so a
     * reformat that inserts spaces or brackets keeps the caret behind the same digit. An empty
     * dialCode puts it at 0. A lone '+' puts it after the plus when more than one digit was
     * counted before. A count of zero puts it at dialCode's length, and a count beyond the text's
     * dial characters puts it at the end.
     */
    public static void placeCursorAfterDigits(String dialCode, EditText mEditText, int previousDialDigits) {
        int digitCounter = 0;

        if (dialCode == null || dialCode.equals("")) {
            mEditText.setSelection(0);
        } else if (dialCode.equals("+") && previousDialDigits > 1) {
            mEditText.setSelection(dialCode.length());
        } else {
            String num = mEditText.getText().toString();
            // For the text "+1 415" and a count of 3, the third dial character is '4' at index 3,
            // so the cursor goes to 4.
            for (int index = 0; index < num.length(); index++) {
                if(Character.isDigit(num.charAt(index)) || num.charAt(index) == '+' || num.charAt(index) == '#' || num.charAt(index) == '*') {
                    digitCounter++;
                }

                // Have we reached the digit count we want
                if (previousDialDigits == digitCounter) {
                    mEditText.setSelection(index + 1);
                    break;
                }
            }

            // Special case for no digits to number
            if (previousDialDigits == 0) {
                mEditText.setSelection(dialCode.length());
            } else if(previousDialDigits > digitCounter) {
                mEditText.setSelection(mEditText.getText().length());
            }
        }
    }

    public static void clearDialogs(Context context) {
        // Sets the badge count to 0 through BadgeManager; updateBadge calls this for counts of
        // zero or less.
        BadgeManager.setBadgeCount(context, 0);
    }

    public static void setTermsText(Context context, int resId, TextView view) {
        // Builds the terms, privacy and cookie links with NavigationUtils, fills them into the
        // txtAgreement string after resId and renders the result as HTML. From Android N the
        // legacy mode flag is passed, and older versions use the one-argument call.
        String terms_of_service = NavigationUtils.buildUrl(context, "/terms");
        String privacy_policy = NavigationUtils.buildUrl(context, "/policies/privacy");
        String cookieUrl = NavigationUtils.buildUrl(context, "/policies/cookies");
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.setText(Html.fromHtml(context.getString(R.string.txtAgreement, resId, terms_of_service, privacy_policy, cookieUrl), Html.FROM_HTML_MODE_LEGACY));
        } else {
            view.setText(Html.fromHtml(context.getString(R.string.txtAgreement, resId, terms_of_service, privacy_policy, cookieUrl)));
        }
    }

    @Deprecated
    public static int convertDp(Context context, int dp) {
        return DimensUtils.dpToPx(context, dp);
    }

    /**
     * setBackgroundResource can replace the view's padding with the drawable's own padding, so the
     * four values are read first and written back afterwards.
     */
    public static void setBackgroundKeepPadding(View view, int resId) {
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        int paddingTop = view.getPaddingTop();
        view.setBackgroundResource(resId);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Calls each dialog class's reset hook; releaseScreenState uses it after closing the loading
     * dialog.
     */
    public static void resetViewCaches() {
        OptionsDialog.reset();
        AnchoredDialog.reset();
        WoowAlertDialog.reset();
        AppDialog.resetShowState();
        AppDialog.resetShowState();
        BirthdayPickerDialog.resetState();
        AppDialog.resetShowState();
        AppDialog.resetShowState();
        IconMessageDialog.reset();
    }

    /**
     * Shows the not-logged-in message in an OK alert, with no action attached to its button.
     */
    public static void showAlertOk(Context context) {
        WoowAlertDialog.Builder builder = new WoowAlertDialog.Builder(context,
                WoowAlertDialog.AlertType.ALERT_OK,
                context.getString(R.string.MSG_NOT_LOGGED_IN));
        WoowAlertDialog alertDialog = builder.build();
        alertDialog.show();
    }

    /**
     * Dismisses the {@link LoadingDialog} instance displayed when
     * showAlertDialog is called previously.
     */
    public static void dismissAlertDialog() {
        if(alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // The reference is dropped even when the dialog was already hidden, so a later
        // showAlertDialog starts without a previous dialog.
        alertDialog = null;
    }

    public static void showSoftKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is only a request; the view should have focus for the keyboard to appear.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Dismisses LoadingDialog if it is visible at the time dismiss is
     * called. Does not display the dialog.
     */
    public static void dismissDialogSafely(Activity activity, LoadingDialog loadingDialog) {
        // Skips dismissal for a finishing or destroyed activity. activity is only read when
        // loadingDialog is showing, and must then be non-null.
        if (loadingDialog != null &&
                loadingDialog.isShowing() &&
                !activity.isFinishing() &&
                !activity.isDestroyed()) {

            loadingDialog.dismiss();
        }
    }

    /**
     * Creates and shows an instance of the {@link LoadingDialog} with the given
     * title and message resource id.
     *
    */
    public static void showAlertDialog(Context context, int titleResid, int messageResId) {
        // Any earlier dialog is closed first, so only the newest one is kept in the shared field.
        // The dialog cannot be cancelled by the back key or an outside touch, so it stays until
        // dismissAlertDialog or one of its aliases runs.
        dismissAlertDialog();
        alertDialog = new LoadingDialog(context);
        alertDialog.setCancelable(false);
        alertDialog.setTitleText(context.getString(titleResid));
        alertDialog.setMessageText(context.getString(messageResId));
        alertDialog.show();
    }

    /**
     * The given dialog is dismissed only if it is visible at the time dismiss
     * is called. Otherwise this function is a no-op.
     */
    public static void dismissDialog(Dialog dialog) {
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * A helper function for a toast and its duration.
     *
     *
     * @param context Application's context.
     * @param resId String resource id to display.
     * @param duration Toast's duration.
     */
    public static void showToast(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    /**
     * Sets the enable state of given array of {@link View}s.
     *
     * @param views {@link View}s to set
     * @param enable Boolean value to set the state of the views.
     *
     * @see View#setEnabled(boolean)
     */
    public static void setViewsEnabled(View[] views, boolean enable) {
        if(views == null || views.length == 0) {
            return;
        }

        for (View view : views) {
            view.setEnabled(enable);
        }
    }

    /**
     * Splits the four-decimal text into three styled runs: everything up to the second decimal, an
     * inserted space, and the last two decimals. For 1.2345 in an English locale the text becomes
     * "1.23 45", with doubleBefore on "1.23", single on the space and doubleAfter on "45".
     */
    public static Spannable formatDoubleSpannable(Context context, Double aFloat, int doubleBefore, int doubleAfter, int single) {
        if(aFloat == null) {
            return new SpannableString("");
        }
        // formatFourDecimals truncates rather than rounds, so 1.23456 shows as 1.2345; its output
        // always has at least two characters, as the insert below needs.
        String text = formatFourDecimals(aFloat.toString());
        text = new StringBuilder(text).insert(text.length() - 2, " ").toString();
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new TextAppearanceSpan(context, doubleBefore), 0, text.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TextAppearanceSpan(context, single), text.length() - 3, text.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TextAppearanceSpan(context, doubleAfter), text.length() - 2, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static String formatInteger(int coins) {
        // Groups digits by the default locale, so 12345 gives "12,345" in English.
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());
        return nf.format(coins);
    }

    /**
     * Makes the same split as formatDoubleSpannable, but with two runs: doubleBefore covers
     * "1.23", and doubleAfter covers the space and "45".
     */
    public static Spannable formatFloatSpannable(Context context, Float aFloat, int doubleBefore, int doubleAfter) {
        if(aFloat == null) {
            return new SpannableString("");
        }
        String text = formatFourDecimals(aFloat.toString());
        text = new StringBuilder(text).insert(text.length() - 2, " ").toString();
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new TextAppearanceSpan(context, doubleBefore), 0, text.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TextAppearanceSpan(context, doubleAfter), text.length() - 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Formats a number as the user types it. Dial characters are kept, the country is found from
     * the plain digits, and each kept character is fed to that country's AsYouTypeFormatter, whose
     * last output is the result. Without a matching country the stripped text comes back
     * unformatted, and empty input is returned as given.
     */
    public static String normalizePhoneNumber(String digitsText) {
        AsYouTypeFormatter asYouTypeFormatter;
        PhoneNumberUtil phoneUtil = WoowApplication.getInstance().getPhoneNumberUtil();

        // The US formatter is replaced when a country is found; otherwise it is only cleared at
        // the end.
        asYouTypeFormatter = phoneUtil.getAsYouTypeFormatter("US");

        if(digitsText.length() > 0) {
            String result = new String(digitsText.replaceAll("[^\\d+*#]", ""));

            // unformattedText keeps only digits, without '+', for the country lookup, while result
            // keeps '+', '*' and '#' for the formatter.
            String unformattedText = new String(digitsText.replaceAll("[^\\d]", ""));

            CountryObject targetCountry = CountryRepository.getInstance().findCountryByPhone(unformattedText);
            if(targetCountry != null) {
                asYouTypeFormatter = phoneUtil.getAsYouTypeFormatter(targetCountry.getIsoCode());

                String finalPhone = null;
                // inputDigit returns the whole formatted text so far, so only the last call's
                // output is kept.
                for (int index = 0; index < result.length(); index++) {
                    char character = result.charAt(index);
                    finalPhone = asYouTypeFormatter.inputDigit(character);
                }
                result = finalPhone;
            }
            digitsText = result;
            asYouTypeFormatter.clear();
        }

        return digitsText;
    }

    /**
     * For each prefix digit in turn, cuts the text just after that digit's next occurrence, then
     * drops any leading non-digits. For example, prefix "1" on "+1 415-555" cuts to " 415-555" and
     * then to "415-555". The number must contain the prefix digits in order, followed by at least
     * one more digit; otherwise charAt runs past the end and throws.
     */
    private static String stripPrefixFromNumber(String countryCode, String number) {
        // Get rid of the country code without the plus sign.
        for (int i = 0; i < countryCode.length(); i = i + 1) {
            char digit = countryCode.charAt(i);

            // Search to the next instance of the digit.
            int start = 0;
            while (number.charAt(start) != digit) {
                start = start + 1;
            }

            // +1 to move past the digit.
            number = number.substring(start + 1);
        }

        // Get rid of everything up to the next digit in case that country
        // uses extra characters.
        while (! Character.isDigit(number.charAt(0))) {
            number = number.substring(1);
        }

        return number;
    }



    /**
     * Formats the number as if it were typed with the country's prefix in front, then removes that
     * prefix again, so only the national part keeps the formatter's spacing. Unlike
     * formatLocalNumber, it uses the as-you-type formatter, which also formats incomplete numbers.
     */
    public static String normalizeNumberForCountry(CountryObject countryObject, String phoneNumber) {

        PhoneNumberUtil phoneUtil = WoowApplication.getInstance().getPhoneNumberUtil();
        AsYouTypeFormatter asYouTypeFormatter = null;
        String toReturn = phoneNumber;
        // Digits, '.', '+', '*' and '#' are kept; input with none of them skips formatting and
        // goes on as given.
        String stripped = phoneNumber.replaceAll("[^\\d.+*#]", "");

        if(stripped.length() > 0) {
            String reText = null;
            if (countryObject != null) {
                asYouTypeFormatter = phoneUtil.getAsYouTypeFormatter(countryObject.getIsoCode());
                String formatInput = "+" + countryObject.getParentPrefix() + stripped;
                // As in normalizePhoneNumber, only the formatter's last output is kept.
                for (int index = 0; index < formatInput.length(); index++) {
                    char character = formatInput.charAt(index);
                    reText = asYouTypeFormatter.inputDigit(character);
                }
                toReturn = reText;
                asYouTypeFormatter.clear();
            }
        }

        String digitsOnly = toReturn.replaceAll("[^\\d.+*#]", "");
        // This step needs a non-null countryObject, even when formatting was skipped above.
        String wowApiPlusCountryParentPrefix = "+" + countryObject.getParentPrefix();

        // For prefix "1", "+1 415-555" loses its '+' and becomes "1 415-555", indexAfterDigits
        // gives 1, and trimming " 415-555" yields "415-555".
        if (digitsOnly.startsWith(wowApiPlusCountryParentPrefix)) {
            toReturn = toReturn.substring(1);

            int trimIndex = indexAfterDigits(toReturn, countryObject.getParentPrefix().length());
            toReturn = toReturn.substring(trimIndex);
        }

        return toReturn.trim();
    }

    public static String digitsOnly(String input) {
        // Keeps only the characters 0 to 9, and null stays null; removeNonDigits below does the
        // same with \D.
        return input != null ? input.replaceAll("[^\\d]", "") : null;
    }

    /**
     * Parses with BigDecimal and prints with the default locale's grouping and numerals, so
     * "1234567" becomes "1,234,567" in English. NumberFormat's default keeps at most three
     * fraction digits. Non-numeric text throws NumberFormatException, and null or empty gives "".
     */
    public static String formatNumberString(String number){

        if(number != null && !number.equals("")){
            BigDecimal amount = new BigDecimal(number);
            NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
            return nf.format(amount.doubleValue());
        }else
            return "";
    }

    public static String removeNonDigits(String input) {
        return input != null ? input.replaceAll("\\D", "") : null;
    }

    /**
     * Truncates to precision decimals and prints exactly that many: "2.999" with 2 gives "2.99",
     * and "5" with 4 gives "5.0000". Adding the zero constant does not change the value; only 0
     * and 4 get their own constant, and every other precision adds "0.00".
     */
    public static String formatDecimal(String number, int precision) {

        if(number == null || number.equals("")) {
            return "";
        }

        String decimalText = "0.00";

        switch (precision){
            case 0:
                decimalText = "0";
                break;
            case 4:
                decimalText = "0.0000";
                break;
        }

        BigDecimal amount = new BigDecimal(number);
        amount = amount.add(new BigDecimal(decimalText));
        amount = amount.setScale(precision, BigDecimal.ROUND_DOWN);

        NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
        nf.setMinimumFractionDigits(precision);
        nf.setMaximumFractionDigits(precision);
        return nf.format(amount.doubleValue());
    }

    /**
     * Walks the view tree and detaches each background drawable's callback, so the drawables no
     * longer refer back to their views. An exception is logged and stops the walk below the view
     * where it happened.
     */
    public static void recycleViewBackgrounds(View v) {
        try {
            if (v.getBackground() != null) {
                Drawable background = v.getBackground();
                background.setCallback(null);
            }

            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View child = ((ViewGroup) v).getChildAt(i);
                    recycleViewBackgrounds(child);
                }
            }
        }catch (Exception exception){
            AppLogger.verbose("ViewUtils", "exception on removing views " + exception);
        }
    }

    /**
     * Truncates to four decimals and always prints four, so "0.123456" gives "0.1234" and "2"
     * gives "2.0000" in English.
     */
    public static String formatFourDecimals(String number){

        if(number == null || number.equals("")) {
            return "";
        }

            BigDecimal amount = new BigDecimal(number);
            amount = amount.add(new BigDecimal("0.00"));
            amount = amount.setScale(4, BigDecimal.ROUND_DOWN);
            NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
            nf.setMinimumFractionDigits(4);
            nf.setMaximumFractionDigits(4);
            return nf.format(amount.doubleValue());
    }

    public static void updateLeaderboardUsers(LeaderboardUsers users) {
        // users and its leaderboard list must be non-null; each entry is updated in place by
        // updateUserInfoDisplay.
        List<UserInfo> data = users.getLeaderboard();

        for (UserInfo userInfo : data) {
            updateUserInfoDisplay(userInfo);
        }
    }

    /**
     * With removeDecimals set and a value above 999.99, the amount is cut to a whole number, so
     * "1234.56" gives "1,234". Otherwise it is cut to two decimals, so "12.345" gives "12.34".
     * Both paths truncate, and text that Float cannot parse throws NumberFormatException.
     */
    public static String formatMoney(String floatString, boolean removeDecimals){

        if(floatString == null || floatString.equals("")) {
            return "";
        }

        if (removeDecimals && Float.valueOf(floatString) > 999.99) {
            BigDecimal amount = new BigDecimal(floatString);
            amount = amount.add(new BigDecimal("0"));
            amount = amount.setScale(0, BigDecimal.ROUND_DOWN);
            NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
            nf.setMaximumFractionDigits(0);
            return nf.format(amount.doubleValue());
        }else {
            BigDecimal amount = new BigDecimal(floatString);
            amount = amount.add(new BigDecimal("0.00"));
            amount = amount.setScale(2, BigDecimal.ROUND_DOWN);
            NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
            nf.setMinimumFractionDigits(2);
            nf.setMaximumFractionDigits(2);
            return nf.format(amount.doubleValue());
        }
    }

    /**
     * Fills the display fields of userInfo in place: earnings through formatAmount, the username
     * with the chat domain suffix, and the avatar made absolute with the API base URL when it
     * holds no "http". The flag's drawable id stays 0 when the country has no flag name or no
     * matching drawable.
     */
    public static void updateUserInfoDisplay(UserInfo userInfo) {

        String userThumb = userInfo.getAvatarUrl();

        String flagResName = CountryRepository.getInstance().getFlagResourceName(userInfo.getCountry());
        int flagResId = 0;
        if (!TextUtils.isEmpty(flagResName)) {
            flagResId = WoowApplication.getAppContext().getResources().getIdentifier(flagResName, "drawable", WoowApplication.getAppContext().getPackageName());
        }

        userInfo.updateUserInfo(formatAmount(userInfo.getEarnings()), userInfo.getUsername() + "@chat.example", ((userThumb != null && !userThumb.contains("http")) ? AppContainer.getInstance().getDomainCheck().getApiUrl() + userThumb : userThumb), flagResId);
    }

    /**
     * Uses the default locale's currency and symbol; empty or unparsable text gives null rather
     * than an empty string.
     */
    public static String formatCurrency(String floatString){

        if(TextUtils.isEmpty(floatString)) {
            return null;
        }

        BigDecimal amount = null;
        try {
            amount = new BigDecimal(floatString);
            NumberFormat nf = NumberFormat.getCurrencyInstance();
            return nf.format(amount.doubleValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Picks the form by size. Values up to 1 get four decimals, those above 1 and below 1000 get
     * two, 1000 to 99999 get a whole number, and larger values get whole thousands with a k, so
     * 123456 becomes "123k". Every step truncates, so 1500.7 shows as "1,500".
     */
    public static String formatCompactNumber(float value) {

        String text = "";
        if(value < 1000){
            if(value > 1.0f) {
                text = formatMoney(String.valueOf(value), false);
            }else{
                text = formatFourDecimals(String.valueOf(value));
            }
        }else{
            if(value > 99999){
                String compactedValue = formatDecimal(String.valueOf(value / 1000f), 0);
                text = compactedValue + "k";
            }else{
                text = formatDecimal(String.valueOf(value), 0);
            }
        }
        return text;
    }

    public static void updateBadge(Context context, int badge) {
        // Counts of zero or less clear the badge through clearDialogs instead of being passed on.
        if(badge <= 0) {
            clearDialogs(context);
        } else {
            BadgeManager.setBadgeCount(context, badge);
        }
    }

    /**
     * Unlike the BigDecimal helpers, String.format rounds half up and uses the default locale: 0.5
     * gives "0.5000", 1234.567 gives "1,234.57" and 12345.6 gives "12,346". Negative values fall
     * in the first branch.
     */
    public static String formatAmount(float v){

        String result = "";
        if(v < 1){
            result = String.format("%.04f", v);
        }else if(v < 10000)
            result = String.format("%,.02f", v);
        else
            result = String.format("%,.0f", v);
        return result;
    }

    /**
     * Rounds to the nearest pixel using the given context's display metrics.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * dp to pixels with the density of the system display.
     */
    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static void unbindDrawables(View view) {
        recycleViewBackgrounds(view);
    }

    public static void setButtonIcon(View button, int resId) {
        setBackgroundKeepPadding(button, resId);
    }

    public static int parseInt(String number) {
        return FormatUtils.parseIntSafe(number);
    }

    public static String formatNumbers(String number, int precision) {
        return formatDecimal(number, precision);
    }

    public static String formatSnoozeTime(Context context, Date date) {
        return formatTime(context, date);
    }

    /**
     * True while the activity is neither finishing nor destroyed.
     */
    public static boolean isContextValid(Context context) {
        if (context instanceof Activity) {
            return isActivityAlive((Activity) context);
        }
        // Any other context counts as valid as long as it is non-null.
        return context != null;
    }

    /**
     * The extra arguments are ignored.
     */
    public static boolean isActivityActive(Activity activity, boolean... args) {
        return isActivityAlive(activity);
    }

    /**
     * Shows the no-connection alert without checking connectivity; an activity that is finishing
     * or destroyed gets nothing.
     */
    public static void showNotConnectedDialog(Activity activity) {
        if (!isActivityAlive(activity)) {
            return;
        }
        new WoowAlertDialog.Builder(activity, WoowAlertDialog.AlertType.ALERT_OK,
                activity.getString(R.string.msg_no_app_internet_connection)).build().show();
    }

    // Checks before a private-chat action; like checkConnection they show an alert on failure.

    /**
     * A private chat needs the connection and the login.
     */
    public static boolean checkPrivateChatConnection(Context context) {
        return checkConnectionAndAuth(context, false, null);
    }

    /**
     * With no argument this also requires login; a single true checks only the network.
     */
    public static boolean isPrivateChatPossible(Context context, boolean... args) {
        return checkConnection(context, args);
    }

    /**
     * Checks connectivity and login through checkConnection with no argument, and shows the alert
     * on failure.
     */
    public static boolean hasRequiredPermissions(Context context) {
        return checkConnection(context);
    }

    /**
     * Closes the dialog shown while a permission request was answered.
     */
    public static void resetPermissionRequestState() {
        dismissAlertDialog();
    }

    // The names below are the ones callers use for the helpers above.

    // Connection checks with an alert on failure (see checkConnection).

    public static boolean canPerformAction(Context context) {
        return checkConnection(context);
    }

    public static boolean canProceed(Context context) {
        return checkConnection(context);
    }

    /**
     * The aliases that take varargs pass them on, so a single true narrows the check to
     * connectivity; those without varargs always check login too.
     */
    public static boolean checkAccess(Context context, boolean... args) {
        return checkConnection(context, args);
    }

    public static boolean checkInternet(Context context, boolean... args) {
        return checkConnection(context, args);
    }

    public static boolean checkNetwork(Context context, boolean... args) {
        return checkConnection(context, args);
    }

    public static boolean checkNetworkConnection(Context context, boolean... args) {
        return checkConnection(context, args);
    }

    public static boolean checkPermission(Context context, boolean... args) {
        return checkConnection(context, args);
    }

    public static boolean hasConnection(Context context, boolean... args) {
        return checkConnection(context, args);
    }

    public static boolean isActionAllowed(Context context, boolean... args) {
        return checkConnection(context, args);
    }

    public static boolean isNetworkAvailable(Context context, boolean... args) {
        return checkConnection(context, args);
    }

    // Plain connectivity, without an alert.

    public static boolean isOnline(Context context) {
        // Neither isOnline nor isConnected shows an alert or checks the login.
        return NetworkUtils.isNetworkConnected(context);
    }

    public static boolean isConnected(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }

    // The loading dialog of showAlertDialog.

    public static void showProgressDialog(Context context, int titleResId, int messageResId) {
        showAlertDialog(context, titleResId, messageResId);
    }

    public static void dismissLoading() {
        dismissAlertDialog();
    }

    public static void dismissProgressDialog() {
        dismissAlertDialog();
    }

    public static void hideProgressDialog() {
        dismissAlertDialog();
    }

    /**
     * Both permission callbacks only close the shared loading dialog.
     */
    public static void onPermissionsChanged() {
        dismissAlertDialog();
    }

    public static void onPermissionsHandled() {
        dismissAlertDialog();
    }

    /** A screen going to the background (or not yet shown) drops its loading dialog and shows no dialogs. */
    public static void releaseScreenState() {
        // The loading dialog is closed before the dialog classes are reset.
        dismissAlertDialog();
        resetViewCaches();
    }

    /** A resumed screen may show dialogs again. */
    public static void restoreScreenState() {
        clearViewCaches();
    }

    public static void refreshScreen() {
        dismissAlertDialog();
    }

    public static void dismissDialogIfAlive(Activity activity, LoadingDialog loadingDialog) {
        dismissDialogSafely(activity, loadingDialog);
    }

    public static void showMessage(Context context, int resId, int duration) {
        showToast(context, resId, duration);
    }

    /**
     * Shown when the user comes back from the app that sent the invitation.
     */
    public static void showInviteFeedback(Context context) {
        Toast.makeText(context, R.string.invitation_sent_text, Toast.LENGTH_SHORT).show();
    }

    public static void showKeyboard(Context context, EditText editText) {
        showSoftKeyboard(context, editText);
    }

    public static void loadTermsAndConditions(Context context, int resId, TextView view) {
        setTermsText(context, resId, view);
    }

    // Phone numbers.

    public static String formatPhoneNumber(String phone, boolean stripPlus) {
        return formatPhoneInternational(phone, stripPlus);
    }

    public static String formatInternational(String phone, boolean stripPlus) {
        return formatPhoneInternational(phone, stripPlus);
    }

    public static String formatDisplayNumber(String phone, boolean stripPlus) {
        return formatPhoneInternational(phone, stripPlus);
    }

    public static String formatPhoneNumberForCountry(CountryObject country, String number) {
        return normalizeNumberForCountry(country, number);
    }

    public static String formatFullNumber(CountryObject country, String number) {
        return normalizeNumberForCountry(country, number);
    }

    /**
     * With a country this uses formatLocalNumber, which returns null on a parse failure; the
     * overload without a country uses normalizePhoneNumber, which finds the country from the
     * digits.
     */
    public static String formatPartialNumber(CountryObject country, String number) {
        return formatLocalNumber(country, number);
    }

    public static String formatPartialNumber(String number) {
        return normalizePhoneNumber(number);
    }

    public static String formatDialedDigits(String number) {
        return normalizePhoneNumber(number);
    }

    /** Parses an international number ("+" + country prefix + digits); null when it is not a number. */
    public static Phonenumber.PhoneNumber parsePhoneNumber(String number, boolean logErrors) {
        // With no default region the library only accepts text that starts with '+', so a national
        // number without it fails and gives null.
        if (number == null) return null;
        try {
            return WoowApplication.getInstance().getPhoneNumberUtil().parse(number, null);
        } catch (Exception e) {
            if (logErrors) AppLogger.errorWithException("UiUtils", "parsePhoneNumber", e);
            return null;
        }
    }

    /** E.164 text ("+<code><number>") of a parsed number; null for null. */
    public static String formatParsedNumber(Phonenumber.PhoneNumber number) {
        if (number == null) return null;
        return WoowApplication.getInstance().getPhoneNumberUtil().format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    /** Touch gate for switches: a touch goes through only when an action is allowed (connected). */
    public static boolean canTouch(Context context) {
        return checkConnection(context);
    }

    public static String cleanPhoneNumber(String number) {
        return PhoneNumberUtils.removeSeparators(number);
    }

    public static String stripFormatting(String number) {
        return PhoneNumberUtils.removeSeparators(number);
    }

    public static String formatPlain(String number) {
        return PhoneNumberUtils.removeSeparators(number);
    }

    public static String toSearchNumber(String number) {
        return digitsOnly(number);
    }

    public static CountryObject getCountryFromPhoneNumber(String number) {
        // digitsOnly drops the plus and separators before the lookup, and a null number reaches
        // findCountryByPhone as null.
        return CountryRepository.getInstance().findCountryByPhone(digitsOnly(number));
    }

    /**
     * The count taken here, before a reformat, is what setCursorPosition or restoreCursor takes
     * afterwards to put the caret behind the same dial character.
     */
    public static int getCursorPosition(String text, int selectionEnd) {
        return countDialDigits(text, selectionEnd);
    }

    public static void setCursorPosition(String text, EditText editText, int dialDigits) {
        placeCursorAfterDigits(text, editText, dialDigits);
    }

    public static void restoreCursor(String text, EditText editText, int dialDigits) {
        placeCursorAfterDigits(text, editText, dialDigits);
    }

    // Numbers.

    public static String formatNumber(String number) {
        return formatNumberString(number);
    }

    public static String formatCount(String number) {
        return formatNumberString(number);
    }

    public static String formatCounter(int count) {
        return formatInteger(count);
    }

    /**
     * formatCoinAmount truncates to two decimals through formatMoney, while formatFloat,
     * formatLargeAmount and formatPayout below round through formatAmount.
     */
    public static String formatCoinAmount(String amount) {
        return formatMoney(amount, false);
    }

    public static String formatCompactCount(long count) {
        // The long is converted to float and falls into formatCompactNumber's size bands.
        return formatCompactNumber(count);
    }

    public static String formatWithDecimals(String number, int precision) {
        return formatDecimal(number, precision);
    }

    public static String formatFloat(float value) {
        return formatAmount(value);
    }

    public static String formatLargeAmount(float value) {
        return formatAmount(value);
    }

    public static String formatPayout(float value) {
        return formatAmount(value);
    }

    public static String formatSmallAmount(String number) {
        return formatFourDecimals(number);
    }

    public static Spannable formatStyledCoinAmount(Context context, Float amount, int bigStyle, int smallStyle) {
        return formatFloatSpannable(context, amount, bigStyle, smallStyle);
    }

    public static float round(float value, int digits) {
        return roundFloat(value, digits);
    }

    public static String localizeNumber(String text) {
        return PhoneNumberUtils.localizeDigits(text);
    }

    public static String toLocalizedDigits(String text) {
        return PhoneNumberUtils.localizeDigits(text);
    }

    public static String prepareNumberText(String text) {
        return PhoneNumberUtils.localizeDigits(text);
    }

    public static String formatSize(String text) {
        return PhoneNumberUtils.localizeDigits(text);
    }

    // Dates.

    public static String formatDate(Context context, Date date) {
        // formatDate and getFormattedDate give formatShortDate's labels; the three aliases below
        // give only the clock time.
        return formatShortDate(context, date);
    }

    public static String getFormattedDate(Context context, Date date) {
        return formatShortDate(context, date);
    }

    public static String formatMessageTime(Context context, Date date) {
        return formatTime(context, date);
    }

    public static String formatTimestamp(Context context, Date date) {
        return formatTime(context, date);
    }

    public static String getFormattedTime(Context context, Date date) {
        return formatTime(context, date);
    }

    // Styled texts.

    public static SpannableString formatSpanned(Context context, SpannedString text) {
        return applyWowSymbolFont(context, text);
    }

    public static SpannableString formatSpannedText(Context context, SpannedString text) {
        return applyWowSymbolFont(context, text);
    }

    public static SpannableString styleSpannedText(Context context, SpannedString text) {
        return applyWowSymbolFont(context, text);
    }

    // Images and resources.

    public static int dipToPixels(Context context, int dp) {
        // Truncates like dpToPixels, unlike dpToPx, which rounds.
        return dpToPixels(context, dp);
    }

    public static Drawable createBackground(View view, int bgColor, int shadowColor, int shadowInset) {
        return createShadowBackground(view, bgColor, shadowColor, shadowInset);
    }

    public static void addTypes(Context context, List<OfferWallOfferType> types, FlexboxLayout holder) {
        addOfferTags(context, types, holder);
    }

    public static String buildBannerImageUrl(String offerType, String logoName) {
        return getFeaturedLogoUrl(offerType, logoName);
    }

    public static Bitmap getCountryFlag(Context context, String countryIso) {
        return getFlagBitmap(context, countryIso);
    }

    public static int getBadgeResId(String level) {
        return getLevelBadgeRes(level);
    }

    /**
     * The own level uses the badge drawables of getLevelBadgeRes, which gives 0 for an unknown
     * level, while getFriendLevelIcon uses getLevelIconRes and its fixed fallback.
     */
    public static int getOwnLevelIcon(String level) {
        return getLevelBadgeRes(level);
    }

    public static int getFriendLevelIcon(String level) {
        return getLevelIconRes(level);
    }

    public static int getCurrencySymbolPosition(String text) {
        return indexOfCurrencySymbol(text);
    }

    /**
     * Icon of a balance: the coin for the app's own currency, a grey coin for others.
     */
    public static int getCurrencyIcon(String currency) {
        return "WOW_COIN".equals(currency) || "WAC".equals(currency) ? R.drawable.ic_woowcoin : R.drawable.ic_coin_gray;
    }

    /**
     * Icon shown next to a profile's gender.
     */
    public static int getStatusIconRes(String gender) {
        return "FEMALE".equalsIgnoreCase(gender) ? R.drawable.interests_female_icon : R.drawable.gender;
    }

    // Leaderboards.

    public static void cacheLeaderboardUser(LeaderboardUsers users) {
        updateLeaderboardUsers(users);
    }

    public static void prepareLeaderboard(LeaderboardUsers users) {
        updateLeaderboardUsers(users);
    }

    public static void processUserInfo(UserInfo userInfo) {
        updateUserInfoDisplay(userInfo);
    }

    public static void updateBadgeCount(Context context, int badge) {
        updateBadge(context, badge);
    }

    // Values inside notification payloads.

    public static String getTagValue(String xml, String tagName) {
        return getXmlTagValue(xml, tagName);
    }

    /**
     * Both payload aliases return "" for a missing key or unreadable JSON, never null.
     */
    public static String getPayloadValue(String json, String key) {
        return getJsonString(json, key);
    }

    public static String extractValue(String json, String key) {
        return getJsonString(json, key);
    }

    /**
     * The string under key of a JSON object text, or "" when it is missing or unreadable.
     */
    public static String getJsonString(String json, String key) {
        try {
            // optString turns a non-string value into its text, so the number 5 gives "5"; a
            // missing key gives "", and null or invalid json is caught and also gives "".
            return new JSONObject(json).optString(key, "");
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }

    public static int getJsonInt(String json, String key) {
        try {
            // optInt also converts numeric strings and truncates fractions, so "7" and 7.9 both
            // give 7; anything else gives 0.
            return new JSONObject(json).optInt(key, 0);
        } catch (JSONException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * The strings of the array under key (a single string counts as a list of one).
     */
    public static List<String> getJsonStringList(String json, String key) {
        // A missing key or unreadable text gives an empty list, the latter logged as a warning;
        // array elements that are not strings come back as their text.
        List<String> result = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(json);
            JSONArray array = object.optJSONArray(key);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    result.add(array.optString(i));
                }
            } else if (object.has(key)) {
                result.add(object.optString(key));
            }
        } catch (JSONException | NullPointerException e) {
            AppLogger.warn("UiUtils", "unreadable list " + key + ": " + e);
        }
        return result;
    }

    /**
     * A "New Friends" body (NotificationMessageMapper) that names one friend: its username is one
     * string, where several friends come as a list.
     */
    public static boolean isValidText(String text) {
        // Among readable objects, only a username holding an array returns false; a missing
        // username or a single string returns true, and unreadable text returns false.
        try {
            return !(new JSONObject(text).opt("username") instanceof JSONArray);
        } catch (JSONException | NullPointerException e) {
            return false;
        }
    }

    public static String formatShowType(Context context, STATUS_SHOW_TYPE status, boolean forceOffline) {
        return getStatusText(context, status, forceOffline);
    }
}
