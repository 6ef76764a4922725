/*
 * Builds the rich text for shop discounts and item prices. Fixed amounts are written as "{WAC}"
 * followed by the bold number, parsed from HTML, and the "{WAC}" characters are then covered by a
 * CachedDrawableSpan so an icon appears in their place. Percentages get no icon. Each method picks
 * its branch by whether the amount or price is null. buildKey is separate and only joins a text
 * with a SearchMode.
 */
package com.velvevel.talk.new_arch.business.entity.shop;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

import com.velvevel.talk.R;
import com.velvevel.talk.new_arch.business.entity.enums.SearchMode;
import com.velvevel.talk.utils.CachedDrawableSpan;
import com.velvevel.talk.utils.UiUtils;

public class ShopFormatter {

    /**
     * Joins the text and the mode's enum name with an underscore, for example ("shoes", SEARCH)
     * gives "shoes_SEARCH"; a null mode is written as "null".
     */
    public static String buildKey(String text, SearchMode mode) {
        return text + "_" + mode;
    }

    public static Spanned formatDiscountText(ShopDiscount shopDiscount, Context context) {
        if (shopDiscount.getAmount() != null) {
            // The span indices are taken from the parsed plain text because Html.fromHtml drops
            // the <b> tags; "{WAC}" opens the string, so start is 0 and end is 5, covering its
            // five characters.
            String formatted = "{WAC}<b>" + UiUtils.formatNumbers(String.valueOf(shopDiscount.getAmount()), 2) + "</b>";
            SpannableString builtString = new SpannableString(Html.fromHtml(formatted));
            String text = builtString.toString();
            int start = text.indexOf("{");
            int end = text.indexOf("}") + 1;

            builtString.setSpan(
                    new CachedDrawableSpan(
                            context,
                            R.drawable.wac_dark_small),
                    start,
                    end,
                    0);

            return builtString;
        } else {
            // Percent branch: same bold number plus a "%" sign, with no icon span.
            return Html.fromHtml("<b>" + UiUtils.formatNumbers(String.valueOf(shopDiscount.getPercent()), 2) + "%</b>");
        }
    }

    public static Spanned formatItemDiscountText(ShopItem shopItem, Context context) {
        if (shopItem.getPrice() != null) {
            String text = context.getString(R.string.shopping_item_price_discount);
            // Every "%s" in the resource text is replaced with the placeholder and bold price.
            // Because this is literal replacement rather than String.format, any other %
            // characters in the resource are left as they are.
            String formatted = text.replace("%s", "{WAC}<b>" + UiUtils.formatNumbers(String.valueOf(shopItem.getPrice()), 2) + "</b>");
            SpannableString builtString = new SpannableString(Html.fromHtml(formatted));
            String processed = builtString.toString();
            // The first "{" in the final text is taken as the placeholder, so the resource text
            // needs "%s" and no "{" before it; a missing "{" gives start -1, which setSpan
            // rejects.
            int start = processed.indexOf("{");
            int end = processed.indexOf("}") + 1;

            builtString.setSpan(
                    new CachedDrawableSpan(
                            context,
                            R.drawable.wac_dark_small),
                    start,
                    end,
                    0);

            return builtString;
        } else {
            String text = context.getString(R.string.shopping_item_price_discount);
            // The discount branch fills the same resource through String.format, so there the
            // resource must be a valid format string with one argument.
            String formatted = String.format(text, "<b>" + UiUtils.formatNumbers(String.valueOf(shopItem.getDiscount()), 2) + "%</b>");
            return Html.fromHtml(formatted);
        }
    }
}
