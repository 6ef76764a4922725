/*
 * Defines named int constants and nothing else: there are no methods and no mutable state, so
 * there is no call order to keep. The award_ group is written in decimal and the second group in
 * hex, but both fall in one range. Decimal 2132017152 equals 0x7f130000, so the award values run
 * from 0x7f1301ec to 0x7f13037b, below the smallest hex value, 0x7f1304fb. For every field with a
 * value, numeric order matches the character order of the names, which is why declaration order
 * and value order sometimes differ.
 */
package com.velvevel.talk.tournaments;

/**
 * The class is final and declares no constructor, so the compiler adds a public no-argument one;
 * an instance would carry no state because every field is static. Each field with a constant
 * initializer is a compile-time constant. A class that reads one gets the literal copied in when
 * that class is compiled, so a changed value here reaches other classes only after they are
 * recompiled. Being constants, these fields can also serve as switch case labels.
 */
public final class R$string {

    /**
     * This is the largest award_ value: 2132018043 − 2132017152 = 891 = 0x37b, so it equals
     * 0x7f13037b. It is one above award_web_description_30 (2132018042) because "title" sorts
     * after "description", even though it is declared before the descriptions.
     */
    public static final int award_web_title_01 = 2132018043;
    /**
     * award_web_description_n equals 2132018012 + n for n from 1 to 30. For n = 30 that gives
     * 2132018042, the value declared for _30. The base 2132018012 is award_web_cta_open, because
     * "cta" sorts before "description".
     */
    public static final int award_web_description_01 = 2132018013;

    /**
     * Every literal in this class fits in a positive int. The largest decimal value, 2132018043,
     * and the largest hex value, 0x7f130724 (2132018980), are both below Integer.MAX_VALUE
     * (2147483647), so none needs a long suffix and none wraps negative.
     */
    public static final int award_web_description_02 = 2132018014;
    public static final int award_web_description_03 = 2132018015;
    public static final int award_web_description_04 = 2132018016;
    public static final int award_web_description_05 = 2132018017;
    public static final int award_web_description_06 = 2132018018;
    public static final int award_web_description_07 = 2132018019;
    public static final int award_web_description_08 = 2132018020;
    public static final int award_web_description_09 = 2132018021;
    public static final int award_web_description_10 = 2132018022;
    public static final int award_web_description_11 = 2132018023;
    public static final int award_web_description_12 = 2132018024;
    public static final int award_web_description_13 = 2132018025;
    public static final int award_web_description_14 = 2132018026;
    public static final int award_web_description_15 = 2132018027;
    public static final int award_web_description_16 = 2132018028;
    public static final int award_web_description_17 = 2132018029;
    public static final int award_web_description_18 = 2132018030;
    public static final int award_web_description_19 = 2132018031;
    public static final int award_web_description_20 = 2132018032;
    public static final int award_web_description_21 = 2132018033;
    public static final int award_web_description_22 = 2132018034;
    public static final int award_web_description_23 = 2132018035;
    public static final int award_web_description_24 = 2132018036;
    public static final int award_web_description_25 = 2132018037;
    public static final int award_web_description_26 = 2132018038;
    public static final int award_web_description_27 = 2132018039;
    public static final int award_web_description_28 = 2132018040;
    public static final int award_web_description_29 = 2132018041;
    public static final int award_web_description_30 = 2132018042;

    /**
     * The same rule, a cta value one below description_01, holds for every award_ family with a
     * cta field: video 2132017951/2132017952, offer 2132017765/2132017766, shop
     * 2132017828/2132017829 and web 2132018012/2132018013.
     */
    public static final int award_web_cta_open = 2132018012;
    /**
     * award_video_description_n = 2132017951 + n. For example, n = 12 gives 2132017963, which
     * matches award_video_description_12. The run ends at n = 30 with 2132017981.
     */
    public static final int award_video_description_01 = 2132017952;
    public static final int award_video_description_02 = 2132017953;
    public static final int award_video_description_03 = 2132017954;
    public static final int award_video_description_04 = 2132017955;
    public static final int award_video_description_05 = 2132017956;
    public static final int award_video_description_06 = 2132017957;
    public static final int award_video_description_07 = 2132017958;
    public static final int award_video_description_08 = 2132017959;
    public static final int award_video_description_09 = 2132017960;
    public static final int award_video_description_10 = 2132017961;
    public static final int award_video_description_11 = 2132017962;
    public static final int award_video_description_12 = 2132017963;
    public static final int award_video_description_13 = 2132017964;
    public static final int award_video_description_14 = 2132017965;
    public static final int award_video_description_15 = 2132017966;
    public static final int award_video_description_16 = 2132017967;
    public static final int award_video_description_17 = 2132017968;
    public static final int award_video_description_18 = 2132017969;
    public static final int award_video_description_19 = 2132017970;
    public static final int award_video_description_20 = 2132017971;
    public static final int award_video_description_21 = 2132017972;
    public static final int award_video_description_22 = 2132017973;
    public static final int award_video_description_23 = 2132017974;
    public static final int award_video_description_24 = 2132017975;
    public static final int award_video_description_25 = 2132017976;
    public static final int award_video_description_26 = 2132017977;
    public static final int award_video_description_27 = 2132017978;
    public static final int award_video_description_28 = 2132017979;
    public static final int award_video_description_29 = 2132017980;
    public static final int award_video_description_30 = 2132017981;
    /**
     * The titles start one above the thirtieth description, so award_video_title_n −
     * award_video_description_n is 30 for each n. For example, title_15 (2132017996) −
     * description_15 (2132017966) = 30. The same gap of 30 between matching description and title
     * holds in the games, leaderboard, offer, shop and ubi families.
     */
    public static final int award_video_title_01 = 2132017982;
    public static final int award_video_title_02 = 2132017983;
    public static final int award_video_title_03 = 2132017984;
    public static final int award_video_title_04 = 2132017985;
    public static final int award_video_title_05 = 2132017986;
    public static final int award_video_title_06 = 2132017987;
    public static final int award_video_title_07 = 2132017988;
    public static final int award_video_title_08 = 2132017989;
    public static final int award_video_title_09 = 2132017990;
    public static final int award_video_title_10 = 2132017991;
    public static final int award_video_title_11 = 2132017992;
    public static final int award_video_title_12 = 2132017993;
    public static final int award_video_title_13 = 2132017994;
    public static final int award_video_title_14 = 2132017995;
    public static final int award_video_title_15 = 2132017996;
    public static final int award_video_title_16 = 2132017997;
    public static final int award_video_title_17 = 2132017998;
    public static final int award_video_title_18 = 2132017999;
    public static final int award_video_title_19 = 2132018000;
    public static final int award_video_title_20 = 2132018001;
    public static final int award_video_title_21 = 2132018002;
    public static final int award_video_title_22 = 2132018003;
    public static final int award_video_title_23 = 2132018004;
    public static final int award_video_title_24 = 2132018005;
    public static final int award_video_title_25 = 2132018006;
    public static final int award_video_title_26 = 2132018007;
    public static final int award_video_title_27 = 2132018008;
    public static final int award_video_title_28 = 2132018009;
    public static final int award_video_title_29 = 2132018010;
    public static final int award_video_title_30 = 2132018011;
    /**
     * This field is declared after all video titles, yet its value is below every award_video_
     * description and title, because "cta" sorts first. Declaration order has no effect on any
     * value.
     */
    public static final int award_video_cta_watch_video = 2132017951;

    /**
     * award_offer_description_n = 2132017765 + n. So n = 1 gives 2132017766 and n = 30 gives
     * 2132017795, one below award_offer_title_01.
     */
    public static final int award_offer_description_01 = 2132017766;

    public static final int award_offer_description_02 = 2132017767;
    public static final int award_offer_description_03 = 2132017768;
    public static final int award_offer_description_04 = 2132017769;
    public static final int award_offer_description_05 = 2132017770;
    public static final int award_offer_description_06 = 2132017771;
    public static final int award_offer_description_07 = 2132017772;
    public static final int award_offer_description_08 = 2132017773;
    public static final int award_offer_description_09 = 2132017774;
    public static final int award_offer_description_10 = 2132017775;
    public static final int award_offer_description_11 = 2132017776;
    public static final int award_offer_description_12 = 2132017777;
    public static final int award_offer_description_13 = 2132017778;
    public static final int award_offer_description_14 = 2132017779;
    public static final int award_offer_description_15 = 2132017780;
    public static final int award_offer_description_16 = 2132017781;
    public static final int award_offer_description_17 = 2132017782;
    public static final int award_offer_description_18 = 2132017783;
    public static final int award_offer_description_19 = 2132017784;
    public static final int award_offer_description_20 = 2132017785;
    public static final int award_offer_description_21 = 2132017786;
    public static final int award_offer_description_22 = 2132017787;
    public static final int award_offer_description_23 = 2132017788;
    public static final int award_offer_description_24 = 2132017789;
    public static final int award_offer_description_25 = 2132017790;
    public static final int award_offer_description_26 = 2132017791;
    public static final int award_offer_description_27 = 2132017792;
    public static final int award_offer_description_28 = 2132017793;
    public static final int award_offer_description_29 = 2132017794;
    public static final int award_offer_description_30 = 2132017795;
    /**
     * award_offer_title_n = 2132017795 + n. For example, n = 7 gives 2132017802, and n = 30 gives
     * 2132017825, one below award_progress_list.
     */
    public static final int award_offer_title_01 = 2132017796;
    public static final int award_offer_title_02 = 2132017797;
    public static final int award_offer_title_03 = 2132017798;
    public static final int award_offer_title_04 = 2132017799;
    public static final int award_offer_title_05 = 2132017800;
    public static final int award_offer_title_06 = 2132017801;
    public static final int award_offer_title_07 = 2132017802;
    public static final int award_offer_title_08 = 2132017803;
    public static final int award_offer_title_09 = 2132017804;
    public static final int award_offer_title_10 = 2132017805;
    public static final int award_offer_title_11 = 2132017806;
    public static final int award_offer_title_12 = 2132017807;
    public static final int award_offer_title_13 = 2132017808;
    public static final int award_offer_title_14 = 2132017809;
    public static final int award_offer_title_15 = 2132017810;
    public static final int award_offer_title_16 = 2132017811;
    public static final int award_offer_title_17 = 2132017812;
    public static final int award_offer_title_18 = 2132017813;
    public static final int award_offer_title_19 = 2132017814;
    public static final int award_offer_title_20 = 2132017815;
    public static final int award_offer_title_21 = 2132017816;
    public static final int award_offer_title_22 = 2132017817;
    public static final int award_offer_title_23 = 2132017818;
    public static final int award_offer_title_24 = 2132017819;
    public static final int award_offer_title_25 = 2132017820;
    public static final int award_offer_title_26 = 2132017821;
    public static final int award_offer_title_27 = 2132017822;
    public static final int award_offer_title_28 = 2132017823;
    public static final int award_offer_title_29 = 2132017824;
    public static final int award_offer_title_30 = 2132017825;
    /**
     * 2132017765 sits between award_multi_earned_push_message (2132017764) and
     * award_offer_description_01 (2132017766), because "multi" < "offer" and, within the offer
     * names, "cta" < "description".
     */
    public static final int award_offer_cta_open_instant_earn = 2132017765;

    /**
     * The ubi descriptions start one above award_shop_title_30 (2132017888), so
     * award_ubi_description_n = 2132017888 + n. For n = 30 that gives 2132017918.
     */
    public static final int award_ubi_description_01 = 2132017889;

    public static final int award_ubi_description_02 = 2132017890;
    public static final int award_ubi_description_03 = 2132017891;
    public static final int award_ubi_description_04 = 2132017892;
    public static final int award_ubi_description_05 = 2132017893;
    public static final int award_ubi_description_06 = 2132017894;
    public static final int award_ubi_description_07 = 2132017895;
    public static final int award_ubi_description_08 = 2132017896;
    public static final int award_ubi_description_09 = 2132017897;
    public static final int award_ubi_description_10 = 2132017898;
    public static final int award_ubi_description_11 = 2132017899;
    public static final int award_ubi_description_12 = 2132017900;
    public static final int award_ubi_description_13 = 2132017901;
    public static final int award_ubi_description_14 = 2132017902;
    public static final int award_ubi_description_15 = 2132017903;
    public static final int award_ubi_description_16 = 2132017904;
    public static final int award_ubi_description_17 = 2132017905;
    public static final int award_ubi_description_18 = 2132017906;
    public static final int award_ubi_description_19 = 2132017907;
    public static final int award_ubi_description_20 = 2132017908;
    public static final int award_ubi_description_21 = 2132017909;
    public static final int award_ubi_description_22 = 2132017910;
    public static final int award_ubi_description_23 = 2132017911;
    public static final int award_ubi_description_24 = 2132017912;
    public static final int award_ubi_description_25 = 2132017913;
    public static final int award_ubi_description_26 = 2132017914;
    public static final int award_ubi_description_27 = 2132017915;
    public static final int award_ubi_description_28 = 2132017916;
    public static final int award_ubi_description_29 = 2132017917;
    public static final int award_ubi_description_30 = 2132017918;
    /**
     * award_ubi_title_n = 2132017918 + n. Title_30 is 2132017948, and award_unkown follows at
     * 2132017949 because "ubi" < "unk".
     */
    public static final int award_ubi_title_01 = 2132017919;
    public static final int award_ubi_title_02 = 2132017920;
    public static final int award_ubi_title_03 = 2132017921;
    public static final int award_ubi_title_04 = 2132017922;
    public static final int award_ubi_title_05 = 2132017923;
    public static final int award_ubi_title_06 = 2132017924;
    public static final int award_ubi_title_07 = 2132017925;
    public static final int award_ubi_title_08 = 2132017926;
    public static final int award_ubi_title_09 = 2132017927;
    public static final int award_ubi_title_10 = 2132017928;
    public static final int award_ubi_title_11 = 2132017929;
    public static final int award_ubi_title_12 = 2132017930;
    public static final int award_ubi_title_13 = 2132017931;
    public static final int award_ubi_title_14 = 2132017932;
    public static final int award_ubi_title_15 = 2132017933;
    public static final int award_ubi_title_16 = 2132017934;
    public static final int award_ubi_title_17 = 2132017935;
    public static final int award_ubi_title_18 = 2132017936;
    public static final int award_ubi_title_19 = 2132017937;
    public static final int award_ubi_title_20 = 2132017938;
    public static final int award_ubi_title_21 = 2132017939;
    public static final int award_ubi_title_22 = 2132017940;
    public static final int award_ubi_title_23 = 2132017941;
    public static final int award_ubi_title_24 = 2132017942;
    public static final int award_ubi_title_25 = 2132017943;
    public static final int award_ubi_title_26 = 2132017944;
    public static final int award_ubi_title_27 = 2132017945;
    public static final int award_ubi_title_28 = 2132017946;
    public static final int award_ubi_title_29 = 2132017947;
    public static final int award_ubi_title_30 = 2132017948;

    /**
     * award_shop_description_n = 2132017828 + n, starting one above award_shop_cta_go_shop. For n
     * = 30 that gives 2132017858.
     */
    public static final int award_shop_description_01 = 2132017829;

    public static final int award_shop_description_02 = 2132017830;
    public static final int award_shop_description_03 = 2132017831;
    public static final int award_shop_description_04 = 2132017832;
    public static final int award_shop_description_05 = 2132017833;
    public static final int award_shop_description_06 = 2132017834;
    public static final int award_shop_description_07 = 2132017835;
    public static final int award_shop_description_08 = 2132017836;
    public static final int award_shop_description_09 = 2132017837;
    public static final int award_shop_description_10 = 2132017838;
    public static final int award_shop_description_11 = 2132017839;
    public static final int award_shop_description_12 = 2132017840;
    public static final int award_shop_description_13 = 2132017841;
    public static final int award_shop_description_14 = 2132017842;
    public static final int award_shop_description_15 = 2132017843;
    public static final int award_shop_description_16 = 2132017844;
    public static final int award_shop_description_17 = 2132017845;
    public static final int award_shop_description_18 = 2132017846;
    public static final int award_shop_description_19 = 2132017847;
    public static final int award_shop_description_20 = 2132017848;
    public static final int award_shop_description_21 = 2132017849;
    public static final int award_shop_description_22 = 2132017850;
    public static final int award_shop_description_23 = 2132017851;
    public static final int award_shop_description_24 = 2132017852;
    public static final int award_shop_description_25 = 2132017853;
    public static final int award_shop_description_26 = 2132017854;
    public static final int award_shop_description_27 = 2132017855;
    public static final int award_shop_description_28 = 2132017856;
    public static final int award_shop_description_29 = 2132017857;
    public static final int award_shop_description_30 = 2132017858;
    /**
     * award_shop_title_n = 2132017858 + n. For example, n = 30 gives 2132017888, and that number
     * is the base of the ubi description run.
     */
    public static final int award_shop_title_01 = 2132017859;
    public static final int award_shop_title_02 = 2132017860;
    public static final int award_shop_title_03 = 2132017861;
    public static final int award_shop_title_04 = 2132017862;
    public static final int award_shop_title_05 = 2132017863;
    public static final int award_shop_title_06 = 2132017864;
    public static final int award_shop_title_07 = 2132017865;
    public static final int award_shop_title_08 = 2132017866;
    public static final int award_shop_title_09 = 2132017867;
    public static final int award_shop_title_10 = 2132017868;
    public static final int award_shop_title_11 = 2132017869;
    public static final int award_shop_title_12 = 2132017870;
    public static final int award_shop_title_13 = 2132017871;
    public static final int award_shop_title_14 = 2132017872;
    public static final int award_shop_title_15 = 2132017873;
    public static final int award_shop_title_16 = 2132017874;
    public static final int award_shop_title_17 = 2132017875;
    public static final int award_shop_title_18 = 2132017876;
    public static final int award_shop_title_19 = 2132017877;
    public static final int award_shop_title_20 = 2132017878;
    public static final int award_shop_title_21 = 2132017879;
    public static final int award_shop_title_22 = 2132017880;
    public static final int award_shop_title_23 = 2132017881;
    public static final int award_shop_title_24 = 2132017882;
    public static final int award_shop_title_25 = 2132017883;
    public static final int award_shop_title_26 = 2132017884;
    public static final int award_shop_title_27 = 2132017885;
    public static final int award_shop_title_28 = 2132017886;
    public static final int award_shop_title_29 = 2132017887;
    public static final int award_shop_title_30 = 2132017888;
    /**
     * "share" sorts before "shop", so award_share (2132017827) is one below this cta, and the cta
     * is one below award_shop_description_01.
     */
    public static final int award_shop_cta_go_shop = 2132017828;

    /**
     * The leaderboard descriptions start one above award_games_title_30 (2132017703):
     * award_leaderboard_description_n = 2132017703 + n. For n = 30 that gives 2132017733.
     */
    public static final int award_leaderboard_description_01 = 2132017704;

    public static final int award_leaderboard_description_02 = 2132017705;
    public static final int award_leaderboard_description_03 = 2132017706;
    public static final int award_leaderboard_description_04 = 2132017707;
    public static final int award_leaderboard_description_05 = 2132017708;
    public static final int award_leaderboard_description_06 = 2132017709;
    public static final int award_leaderboard_description_07 = 2132017710;
    public static final int award_leaderboard_description_08 = 2132017711;
    public static final int award_leaderboard_description_09 = 2132017712;
    public static final int award_leaderboard_description_10 = 2132017713;
    public static final int award_leaderboard_description_11 = 2132017714;
    public static final int award_leaderboard_description_12 = 2132017715;
    public static final int award_leaderboard_description_13 = 2132017716;
    public static final int award_leaderboard_description_14 = 2132017717;
    public static final int award_leaderboard_description_15 = 2132017718;
    public static final int award_leaderboard_description_16 = 2132017719;
    public static final int award_leaderboard_description_17 = 2132017720;
    public static final int award_leaderboard_description_18 = 2132017721;
    public static final int award_leaderboard_description_19 = 2132017722;
    public static final int award_leaderboard_description_20 = 2132017723;
    public static final int award_leaderboard_description_21 = 2132017724;
    public static final int award_leaderboard_description_22 = 2132017725;
    public static final int award_leaderboard_description_23 = 2132017726;
    public static final int award_leaderboard_description_24 = 2132017727;
    public static final int award_leaderboard_description_25 = 2132017728;
    public static final int award_leaderboard_description_26 = 2132017729;
    public static final int award_leaderboard_description_27 = 2132017730;
    public static final int award_leaderboard_description_28 = 2132017731;
    public static final int award_leaderboard_description_29 = 2132017732;
    public static final int award_leaderboard_description_30 = 2132017733;
    /**
     * award_leaderboard_title_n = 2132017733 + n. The last, 2132017763, is one below
     * award_multi_earned_push_message, because "leaderboard" < "multi".
     */
    public static final int award_leaderboard_title_01 = 2132017734;
    public static final int award_leaderboard_title_02 = 2132017735;
    public static final int award_leaderboard_title_03 = 2132017736;
    public static final int award_leaderboard_title_04 = 2132017737;
    public static final int award_leaderboard_title_05 = 2132017738;
    public static final int award_leaderboard_title_06 = 2132017739;
    public static final int award_leaderboard_title_07 = 2132017740;
    public static final int award_leaderboard_title_08 = 2132017741;
    public static final int award_leaderboard_title_09 = 2132017742;
    public static final int award_leaderboard_title_10 = 2132017743;
    public static final int award_leaderboard_title_11 = 2132017744;
    public static final int award_leaderboard_title_12 = 2132017745;
    public static final int award_leaderboard_title_13 = 2132017746;
    public static final int award_leaderboard_title_14 = 2132017747;
    public static final int award_leaderboard_title_15 = 2132017748;
    public static final int award_leaderboard_title_16 = 2132017749;
    public static final int award_leaderboard_title_17 = 2132017750;
    public static final int award_leaderboard_title_18 = 2132017751;
    public static final int award_leaderboard_title_19 = 2132017752;
    public static final int award_leaderboard_title_20 = 2132017753;
    public static final int award_leaderboard_title_21 = 2132017754;
    public static final int award_leaderboard_title_22 = 2132017755;
    public static final int award_leaderboard_title_23 = 2132017756;
    public static final int award_leaderboard_title_24 = 2132017757;
    public static final int award_leaderboard_title_25 = 2132017758;
    public static final int award_leaderboard_title_26 = 2132017759;
    public static final int award_leaderboard_title_27 = 2132017760;
    public static final int award_leaderboard_title_28 = 2132017761;
    public static final int award_leaderboard_title_29 = 2132017762;
    public static final int award_leaderboard_title_30 = 2132017763;

    /**
     * This is the lowest award_ value: 2132017644 − 2132017152 = 492 = 0x1ec, so it equals
     * 0x7f1301ec. award_games_description_n = 2132017643 + n.
     */
    public static final int award_games_description_01 = 2132017644;
    public static final int award_games_description_02 = 2132017645;
    public static final int award_games_description_03 = 2132017646;
    public static final int award_games_description_04 = 2132017647;
    public static final int award_games_description_05 = 2132017648;
    public static final int award_games_description_06 = 2132017649;
    public static final int award_games_description_07 = 2132017650;
    public static final int award_games_description_08 = 2132017651;
    public static final int award_games_description_09 = 2132017652;
    public static final int award_games_description_10 = 2132017653;
    public static final int award_games_description_11 = 2132017654;
    public static final int award_games_description_12 = 2132017655;
    public static final int award_games_description_13 = 2132017656;
    public static final int award_games_description_14 = 2132017657;
    public static final int award_games_description_15 = 2132017658;
    public static final int award_games_description_16 = 2132017659;
    public static final int award_games_description_17 = 2132017660;
    public static final int award_games_description_18 = 2132017661;
    public static final int award_games_description_19 = 2132017662;
    public static final int award_games_description_20 = 2132017663;
    public static final int award_games_description_21 = 2132017664;
    public static final int award_games_description_22 = 2132017665;
    public static final int award_games_description_23 = 2132017666;
    public static final int award_games_description_24 = 2132017667;
    public static final int award_games_description_25 = 2132017668;
    public static final int award_games_description_26 = 2132017669;
    public static final int award_games_description_27 = 2132017670;
    public static final int award_games_description_28 = 2132017671;
    public static final int award_games_description_29 = 2132017672;
    public static final int award_games_description_30 = 2132017673;
    /**
     * award_games_title_n = 2132017673 + n. For example, title_01 = 2132017674, which equals
     * 0x7f13020a. That makes it far from games_title_1 in the hex group (0x7f13070f); the two sets
     * do not share values.
     */
    public static final int award_games_title_01 = 2132017674;
    public static final int award_games_title_02 = 2132017675;
    public static final int award_games_title_03 = 2132017676;
    public static final int award_games_title_04 = 2132017677;
    public static final int award_games_title_05 = 2132017678;
    public static final int award_games_title_06 = 2132017679;
    public static final int award_games_title_07 = 2132017680;
    public static final int award_games_title_08 = 2132017681;
    public static final int award_games_title_09 = 2132017682;
    public static final int award_games_title_10 = 2132017683;
    public static final int award_games_title_11 = 2132017684;
    public static final int award_games_title_12 = 2132017685;
    public static final int award_games_title_13 = 2132017686;
    public static final int award_games_title_14 = 2132017687;
    public static final int award_games_title_15 = 2132017688;
    public static final int award_games_title_16 = 2132017689;
    public static final int award_games_title_17 = 2132017690;
    public static final int award_games_title_18 = 2132017691;
    public static final int award_games_title_19 = 2132017692;
    public static final int award_games_title_20 = 2132017693;
    public static final int award_games_title_21 = 2132017694;
    public static final int award_games_title_22 = 2132017695;
    public static final int award_games_title_23 = 2132017696;
    public static final int award_games_title_24 = 2132017697;
    public static final int award_games_title_25 = 2132017698;
    public static final int award_games_title_26 = 2132017699;
    public static final int award_games_title_27 = 2132017700;
    public static final int award_games_title_28 = 2132017701;
    public static final int award_games_title_29 = 2132017702;
    public static final int award_games_title_30 = 2132017703;


    /**
     * The five award_ fields without a family sit where their names sort, not after the families.
     * 2132017764 lies between the leaderboard titles and the offer cta. 2132017826 and 2132017827
     * lie between the offer titles and the shop cta. 2132017949 and 2132017950 lie between the ubi
     * titles and the video cta.
     */
    public static final int award_multi_earned_push_message = 2132017764;
    public static final int award_progress_list = 2132017826;
    public static final int award_share = 2132017827;
    public static final int award_unkown = 2132017949;
    /**
     * 2132017950 is one below award_video_cta_watch_video (2132017951). As a result, the 400
     * award_ fields declared here use each value from 2132017644 to 2132018043 exactly once. That
     * count is 6 × 60 family fields, plus 31 web description and title fields, plus 4 ctas, plus
     * these 5.
     */
    public static final int award_unlock_date = 2132017950;

    // from R$string.2.java

  public static final int club_competitions_free_agent_notification_body=0x7f130500;

  /**
   * These two fields are declared first in the hex group, but the final-results fields that follow
   * have lower values (0x7f1304fb to 0x7f1304ff), because "final" < "free". In decimal, 0x7f130500
   * = 2132017152 + 1280 = 2132018432, which is above every award_ value.
   */
  public static final int club_competitions_free_agent_notification_title=0x7f130501;

  /**
   * In each body/title pair the body is one below the title, because "body" < "title". For
   * example, the ongoing pair is 0x7f130502 and 0x7f130503.
   */
  public static final int club_competitions_ongoing_notification_body=0x7f130502;

  public static final int club_competitions_ongoing_notification_title=0x7f130503;

  /**
   * Among the final-results fields the order is draw, then lost, then won. So the won body
   * (0x7f1304fe) is three above the draw title (0x7f1304fb), not next to it.
   */
  public static final int club_competitions_final_results_won_notification_body=0x7f1304fe;

  public static final int club_competitions_final_results_won_notification_title=0x7f1304ff;

  public static final int club_competitions_final_results_lost_notification_body=0x7f1304fc;

  public static final int club_competitions_final_results_lost_notification_title=0x7f1304fd;

  /**
   * 0x7f1304fb is the smallest hex value: 0x4fb = 1275, so it equals 2132017152 + 1275 =
   * 2132018427.
   */
  public static final int club_competitions_final_results_draw_notification_title=0x7f1304fb;

  /**
   * These common_ fields take 0x7f130505 to 0x7f130513 in declaration order. Inside each of the
   * enable, install and update triples, the order is button < text < title; for example, install
   * is 0x7f130508, 0x7f130509, 0x7f13050a.
   */
  public static final int common_google_play_services_enable_button=0x7f130505;

  public static final int common_google_play_services_enable_text=0x7f130506;

  public static final int common_google_play_services_enable_title=0x7f130507;

  public static final int common_google_play_services_install_button=0x7f130508;

  public static final int common_google_play_services_install_text=0x7f130509;

  public static final int common_google_play_services_install_title=0x7f13050a;

  public static final int common_google_play_services_notification_channel_name=0x7f13050b;

  public static final int common_google_play_services_notification_ticker=0x7f13050c;

  public static final int common_google_play_services_unknown_issue=0x7f13050d;

  public static final int common_google_play_services_unsupported_text=0x7f13050e;

  public static final int common_google_play_services_update_button=0x7f13050f;

  public static final int common_google_play_services_update_text=0x7f130510;

  public static final int common_google_play_services_update_title=0x7f130511;

  /**
   * update_title (0x7f130511) sorts before updating_text (0x7f130512) because '_' (0x5F) is below
   * 'i' (0x69).
   */
  public static final int common_google_play_services_updating_text=0x7f130512;

  public static final int common_google_play_services_wear_update_text=0x7f130513;

  public static final int common_open_on_phone=0x7f130514;

  public static final int common_signin_button_text=0x7f130515;

  public static final int common_signin_button_text_long=0x7f130516;

  /**
   * "competition_" sorts before "competitions" because '_' (0x5F) is below 's' (0x73). So this
   * body and its title (0x7f130517, 0x7f130518) come ahead of every competitions_ value, which
   * starts at 0x7f130519.
   */
  public static final int competition_ended_notification_body=0x7f130517;

  public static final int competition_ended_notification_title=0x7f130518;

  public static final int competitions_daily_match_notification_body=0x7f130519;

  public static final int competitions_daily_match_notification_title=0x7f13051a;

  public static final int competitions_match_ended_notification_title=0x7f13051c;

  public static final int competitions_match_ended_notification_winner_body=0x7f13051d;

  /**
   * This field is declared after the title and the winner body, but it has the lowest of the three
   * values: "looser" < "title" < "winner" gives 0x7f13051b, 0x7f13051c, 0x7f13051d. The two
   * match-ended bodies therefore differ by 2, with the title between them.
   */
  public static final int competitions_match_ended_notification_looser_body=0x7f13051b;

  public static final int competitions_next_opponent_notification_body=0x7f13051e;

  public static final int competitions_next_opponent_notification_title=0x7f13051f;

  public static final int competitions_notification_channel_name=0x7f130520;

  public static final int competitions_profile_section_title=0x7f130521;

  /**
   * computer_tutorial_description_n = 0x7f130521 + n and computer_tutorial_title_n = 0x7f130525 +
   * n, for n from 1 to 4. So title_4 = 0x7f130529, and matching description and title differ by 4.
   */
  public static final int computer_tutorial_description_1=0x7f130522;

  public static final int computer_tutorial_description_2=0x7f130523;

  public static final int computer_tutorial_description_3=0x7f130524;

  public static final int computer_tutorial_description_4=0x7f130525;

  public static final int computer_tutorial_title_1=0x7f130526;

  public static final int computer_tutorial_title_2=0x7f130527;

  public static final int computer_tutorial_title_3=0x7f130528;

  public static final int computer_tutorial_title_4=0x7f130529;

  public static final int congratulations=0x7f13052a;

  public static final int contact_picker_activity_title=0x7f13052b;

  public static final int contact_picker_no_contacts=0x7f13052c;

  /**
   * contact_ names sort before contactdetails_ names because '_' is below 'd'. So
   * contact_request_view_full_profile (0x7f13052d) is one below contactdetails_add_new
   * (0x7f13052e).
   */
  public static final int contact_request_view_full_profile=0x7f13052d;

  public static final int contactdetails_add_new=0x7f13052e;

  public static final int contactdetails_birthday_title=0x7f13052f;

  public static final int contactdetails_country_title=0x7f130530;

  public static final int contactdetails_email_title=0x7f130531;

  public static final int contactdetails_gender_title=0x7f130532;

  public static final int contactdetails_location_not_available=0x7f130533;

  public static final int contactdetails_location_title=0x7f130534;

  public static final int contactdetails_name_title=0x7f130535;

  /**
   * A name that is a prefix of another sorts first. That gives contactdetails_phone_number_invalid
   * 0x7f130536, then _too_long 0x7f130537, then _too_short 0x7f130538.
   */
  public static final int contactdetails_phone_number_invalid=0x7f130536;

  public static final int contactdetails_phone_number_invalid_too_long=0x7f130537;

  public static final int contactdetails_phone_number_invalid_too_short=0x7f130538;

  public static final int contactdetails_phones_title=0x7f130539;

  public static final int contactdetails_website_title=0x7f13053a;

  public static final int contacts_permission=0x7f13053b;

  public static final int contacts_permission_settings=0x7f13053c;

  public static final int contacts_storage_permission=0x7f13053d;

  public static final int contacts_top_btn_phone=0x7f13053e;

  public static final int contacts_top_btn_woow=0x7f13053f;

  public static final int copy_action=0x7f130542;

  public static final int copy_action_message_clipboard_label=0x7f130543;

  public static final int copy_action_profile_info_clipboard_label=0x7f130544;

  public static final int copy_action_success_msg=0x7f130545;

  public static final int country_edit_text_search_country=0x7f130547;

  public static final int country_picker_back_label=0x7f130548;

  public static final int cpx_surveys_title=0x7f130549;

  public static final int crash_toast_text=0x7f13054a;

  /**
   * The create_account_ fields take 0x7f13054b to 0x7f130558, which is 14 consecutive values for
   * 14 names, in declaration order.
   */
  public static final int create_account_account_info_title=0x7f13054b;

  public static final int create_account_email_taken=0x7f13054c;

  public static final int create_account_email_too_short=0x7f13054d;

  public static final int create_account_failed=0x7f13054e;

  public static final int create_account_invalid_data=0x7f13054f;

  public static final int create_account_invalid_username=0x7f130550;

  public static final int create_account_password_too_short=0x7f130551;

  public static final int create_account_presonal_info_title=0x7f130552;

  public static final int create_account_privacy_policy=0x7f130553;

  public static final int create_account_progress=0x7f130554;

  public static final int create_account_too_young_eaa=0x7f130555;

  public static final int create_account_username_start_error_message=0x7f130556;

  public static final int create_account_username_taken=0x7f130557;

  public static final int create_account_username_too_shor=0x7f130558;

  /**
   * The six crop_ fields take 0x7f130559 to 0x7f13055e in a row, in declaration order.
   */
  public static final int crop_cancel=0x7f130559;

  public static final int crop_multiple_faces_detected=0x7f13055a;

  public static final int crop_no_storage_card=0x7f13055b;

  public static final int crop_not_enough_space=0x7f13055c;

  public static final int crop_preparing_card=0x7f13055d;

  public static final int crop_saving_image=0x7f13055e;

  public static final int current_language;

  /**
   * Hex and decimal forms name the same int: 0x7f130561 = 2132017152 + 1377 = 2132018529.
   */
  public static final int current_network_health=0x7f130561;

  /**
   * The daily_reward_ fields take 0x7f130562 to 0x7f13056b in declaration order, following the
   * suffix order collect < first < last < notification < record < timer.
   */
  public static final int daily_reward_collect_button=0x7f130562;

  public static final int daily_reward_first_screen_tutorial_description=0x7f130563;

  public static final int daily_reward_first_screen_tutorial_title=0x7f130564;

  public static final int daily_reward_last_screen_tutorial_button=0x7f130565;

  public static final int daily_reward_last_screen_tutorial_description=0x7f130566;

  public static final int daily_reward_last_screen_tutorial_title=0x7f130567;

  public static final int daily_reward_notification_body=0x7f130568;

  public static final int daily_reward_record_network_header=0x7f130569;

  public static final int daily_reward_record_ubi_header=0x7f13056a;

  public static final int daily_reward_timer_label=0x7f13056b;

  public static final int days=0x7f13056e;

  /**
   * block_dialog_title (0x7f13056f) comes before the two decline_dialog_ entries (0x7f130570,
   * 0x7f130571) because 'b' < 'd'.
   */
  public static final int decline_invitation_block_dialog_title=0x7f13056f;

  public static final int decline_invitation_decline_dialog_text=0x7f130570;

  public static final int decline_invitation_decline_dialog_title=0x7f130571;

  /**
   * The delete_ fields run from 0x7f130574 to 0x7f13057e. Prefixes sort first here too:
   * delete_dialog_conversation (0x7f130576) comes before delete_dialog_conversation_phone_number
   * (0x7f130577).
   */
  public static final int delete_action=0x7f130574;

  public static final int delete_conversation_action=0x7f130575;

  public static final int delete_dialog_conversation=0x7f130576;

  public static final int delete_dialog_conversation_phone_number=0x7f130577;

  public static final int delete_dialog_file=0x7f130578;

  public static final int delete_dialog_message=0x7f130579;

  public static final int delete_dialog_message_title=0x7f13057a;

  public static final int delete_message_for_both_users_message=0x7f13057b;

  public static final int delete_unconfirmed_call_error=0x7f13057c;

  public static final int delete_unconfirmed_file_transfer_error=0x7f13057d;

  public static final int delete_unconfirmed_message_error=0x7f13057e;

  /**
   * "dialog" sorts before "dialpad" because 'o' < 'p', so 0x7f130580 is one below dialpad_abc.
   */
  public static final int dialog_seen_title=0x7f130580;

  /**
   * The eight letter-group fields are not evenly spaced: abc 0x7f130581, def 0x7f130586, ghi
   * 0x7f130587, jkl 0x7f130589, mno 0x7f13058f, pqrs 0x7f130593, tuv 0x7f130595, wxyz 0x7f13059d.
   * Other dialpad_ names sort between them, so no fixed step leads from one to the next, and any
   * mapping to them has to name each field.
   */
  public static final int dialpad_abc=0x7f130581;

  public static final int dialpad_add_to_existing_contact=0x7f130582;

  public static final int dialpad_btn_add_credit_label=0x7f130583;

  public static final int dialpad_contact_picker=0x7f130584;

  public static final int dialpad_create_new_contact=0x7f130585;

  public static final int dialpad_def=0x7f130586;

  public static final int dialpad_ghi=0x7f130587;

  public static final int dialpad_invalid_country_code=0x7f130588;

  public static final int dialpad_jkl=0x7f130589;

  public static final int dialpad_menu_call_forwarding=0x7f13058a;

  public static final int dialpad_menu_call_history=0x7f13058b;

  /**
   * menu_call_history (0x7f13058b) sorts before menu_caller_id (0x7f13058c) because '_' is below
   * 'e'.
   */
  public static final int dialpad_menu_caller_id=0x7f13058c;

  public static final int dialpad_menu_view_rates=0x7f13058d;

  public static final int dialpad_menu_woowapp_number=0x7f13058e;

  public static final int dialpad_mno=0x7f13058f;

  public static final int dialpad_no_credit_alert_text=0x7f130590;

  public static final int dialpad_no_valid_number=0x7f130591;

  public static final int dialpad_plus=0x7f130592;

  public static final int dialpad_pqrs=0x7f130593;

  public static final int dialpad_selected_contact_has_no_number=0x7f130594;

  public static final int dialpad_tuv=0x7f130595;

  /**
   * dialpad_tuv (0x7f130595) sorts before the txt_ names because 'u' < 'x'. So the txt_ run
   * follows it, from 0x7f130596 to 0x7f13059c, and ends one below dialpad_wxyz.
   */
  public static final int dialpad_txt_add_credit=0x7f130596;

  public static final int dialpad_txt_add_credit_portrait=0x7f130597;

  public static final int dialpad_txt_keypad=0x7f130598;

  public static final int dialpad_txt_no_credit_label=0x7f130599;

  public static final int dialpad_txt_pick_country=0x7f13059a;

  public static final int dialpad_txt_rates=0x7f13059b;

  public static final int dialpad_txt_unknown_country=0x7f13059c;

  public static final int dialpad_wxyz=0x7f13059d;

  /**
   * disable, disable_smart_slide and disable_smart_slide_confirm take 0x7f13059e to 0x7f1305a0,
   * since each name is a prefix of the next.
   */
  public static final int disable=0x7f13059e;

  public static final int disable_smart_slide=0x7f13059f;

  public static final int disable_smart_slide_confirm=0x7f1305a0;

  /**
   * The dl2_ fields take 0x7f1305a1 to 0x7f1305af, which is 15 consecutive values for 15 names.
   * "dl" sorts before "do", so they all come before do_good_.
   */
  public static final int dl2_captcha_edit_hint=0x7f1305a1;

  public static final int dl2_captcha_empty=0x7f1305a2;

  public static final int dl2_captcha_error=0x7f1305a3;

  public static final int dl2_captcha_mismatch=0x7f1305a4;

  public static final int dl2_captcha_refresh=0x7f1305a5;

  public static final int dl2_confirm_email_btn=0x7f1305a6;

  public static final int dl2_confirm_email_email_invalid=0x7f1305a7;

  public static final int dl2_confirm_email_subtitle=0x7f1305a8;

  public static final int dl2_confirm_email_subtitle_login_flow=0x7f1305a9;

  public static final int dl2_confirm_email_title=0x7f1305aa;

  public static final int dl2_confirm_email_title_login_flow=0x7f1305ab;

  public static final int dl2_email_mismatch=0x7f1305ac;

  public static final int dl2_enter_email_existing=0x7f1305ad;

  public static final int dl2_have_account=0x7f1305ae;

  public static final int dl2_tell_us_more=0x7f1305af;

  /**
   * The do_good_ fields take 0x7f1305b0 to 0x7f1305be, and dogs follows at 0x7f1305bf because
   * "do_" < "dog" ('_' is below 'g').
   */
  public static final int do_good_charities_text=0x7f1305b0;

  public static final int do_good_charities_title=0x7f1305b1;

  public static final int do_good_default_charity_text=0x7f1305b2;

  public static final int do_good_default_charity_title=0x7f1305b3;

  public static final int do_good_donate=0x7f1305b4;

  public static final int do_good_donate_text=0x7f1305b5;

  public static final int do_good_donate_title=0x7f1305b6;

  public static final int do_good_highscore=0x7f1305b7;

  public static final int do_good_highscore_info=0x7f1305b8;

  public static final int do_good_learn_more=0x7f1305b9;

  public static final int do_good_manage_charities=0x7f1305ba;

  public static final int do_good_stats_info_title=0x7f1305bb;

  public static final int do_good_stats_title=0x7f1305bc;

  public static final int do_good_streak=0x7f1305bd;

  public static final int do_good_streak_info=0x7f1305be;

  public static final int dogs=0x7f1305bf;

  /**
   * dogs_id_n = 0x7f1305c0 + n for n from 0 to 8, so dogs_id_8 = 0x7f1305c8. This set is numbered
   * from 0, while feather_ and doing_good_ are numbered from 1, so an offset taken from one set is
   * off by one for the others.
   */
  public static final int dogs_id_0=0x7f1305c0;

  public static final int dogs_id_1=0x7f1305c1;

  public static final int dogs_id_2=0x7f1305c2;

  public static final int dogs_id_3=0x7f1305c3;

  public static final int dogs_id_4=0x7f1305c4;

  public static final int dogs_id_5=0x7f1305c5;

  public static final int dogs_id_6=0x7f1305c6;

  public static final int dogs_id_7=0x7f1305c7;

  public static final int dogs_id_8=0x7f1305c8;

  /**
   * doing_good_description_n = 0x7f1305c8 + n and doing_good_title_n = 0x7f1305cb + n, for n from
   * 1 to 3. Titles sit 3 above the matching descriptions.
   */
  public static final int doing_good_description_1=0x7f1305c9;

  public static final int doing_good_description_2=0x7f1305ca;

  public static final int doing_good_description_3=0x7f1305cb;

  public static final int doing_good_title_1=0x7f1305cc;

  public static final int doing_good_title_2=0x7f1305cd;

  public static final int doing_good_title_3=0x7f1305ce;

  public static final int duplicate_email=0x7f1305d1;

  public static final int earnings_earnings_amount_title=0x7f1305d2;

  public static final int earnings_error_url_load_message=0x7f1305d3;

  public static final int earnings_error_url_load_title=0x7f1305d4;

  public static final int earnings_invite_a_member=0x7f1305d5;

  /**
   * The earnings_item_ fields take 0x7f1305d6 to 0x7f1305eb, which is 22 values for 22 names. They
   * are ordered purely by suffix, from activate_lockscreen_ads to web_earn, so related items such
   * as lockscreen_ads (0x7f1305e0) are not next to each other.
   */
  public static final int earnings_item_activate_lockscreen_ads=0x7f1305d6;

  public static final int earnings_item_activate_web_earn=0x7f1305d7;

  public static final int earnings_item_cashout=0x7f1305d8;

  public static final int earnings_item_competitions=0x7f1305d9;

  public static final int earnings_item_computer=0x7f1305da;

  public static final int earnings_item_do_good=0x7f1305db;

  public static final int earnings_item_flipkart=0x7f1305dc;

  public static final int earnings_item_go_shop=0x7f1305dd;

  public static final int earnings_item_income_inequality=0x7f1305de;

  public static final int earnings_item_instant_earn=0x7f1305df;

  public static final int earnings_item_lockscreen_ads=0x7f1305e0;

  public static final int earnings_item_make_calls=0x7f1305e1;

  public static final int earnings_item_missed_earnings=0x7f1305e2;

  public static final int earnings_item_my_earning_history=0x7f1305e3;

  public static final int earnings_item_network_details=0x7f1305e4;

  public static final int earnings_item_network_health=0x7f1305e5;

  public static final int earnings_item_play_games=0x7f1305e6;

  public static final int earnings_item_remit_ng=0x7f1305e7;

  public static final int earnings_item_total=0x7f1305e8;

  public static final int earnings_item_tutorial=0x7f1305e9;

  public static final int earnings_item_ubi=0x7f1305ea;

  public static final int earnings_item_web_earn=0x7f1305eb;

  public static final int earnings_network_amount_title=0x7f1305ec;

  public static final int earnings_notification_channel_name=0x7f1305ed;

  /**
   * edit_action comes before the edit_group_ names because 'a' < 'g'. Further on, edit_privacy_
   * takes 0x7f1305f6 to 0x7f130601 and edit_profile_ takes 0x7f130602 to 0x7f13060e.
   */
  public static final int edit_action=0x7f1305ee;

  public static final int edit_group_chat_already_added_label=0x7f1305ef;

  public static final int edit_group_chat_created_by_label=0x7f1305f0;

  public static final int edit_group_chat_created_by_you_label=0x7f1305f1;

  public static final int edit_group_chat_participants_label=0x7f1305f2;

  public static final int edit_group_enter_new_subject=0x7f1305f3;

  public static final int edit_group_enter_new_subject_length_error=0x7f1305f4;

  public static final int edit_message_hint=0x7f1305f5;

  public static final int edit_privacy_checkbox_birthday=0x7f1305f6;

  public static final int edit_privacy_privacy_type_friends=0x7f1305f7;

  public static final int edit_privacy_privacy_type_private=0x7f1305f8;

  public static final int edit_privacy_privacy_type_public=0x7f1305f9;

  public static final int edit_privacy_textview_birthday=0x7f1305fa;

  public static final int edit_privacy_textview_email=0x7f1305fb;

  public static final int edit_privacy_textview_gender=0x7f1305fc;

  public static final int edit_privacy_textview_languages=0x7f1305fd;

  public static final int edit_privacy_textview_network=0x7f1305fe;

  public static final int edit_privacy_textview_phone_numbers=0x7f1305ff;

  public static final int edit_privacy_topbar_title=0x7f130600;

  public static final int edit_privacy_view_title=0x7f130601;

  public static final int edit_profile_birthday_empty=0x7f130602;

  public static final int edit_profile_change_avatar_dialog_delete_avatar=0x7f130603;

  public static final int edit_profile_change_avatar_dialog_from_camera=0x7f130604;

  public static final int edit_profile_change_avatar_dialog_from_gallery=0x7f130605;

  public static final int edit_profile_change_avatar_dialog_title=0x7f130606;

  public static final int edit_profile_done_error_message=0x7f130607;

  /**
   * The prefix rule again: done_error_message is 0x7f130607, and its _singular variant is one
   * above it at 0x7f130608.
   */
  public static final int edit_profile_done_error_message_singular=0x7f130608;

  public static final int edit_profile_email_error_message=0x7f130609;

  public static final int edit_profile_name_error_message=0x7f13060a;

  public static final int edit_profile_name_start_error_message=0x7f13060b;

  public static final int edit_profile_no_phone_number=0x7f13060c;

  public static final int edit_profile_phone_number_error_message=0x7f13060d;

  public static final int edit_profile_website_error_message=0x7f13060e;

  public static final int edit_unconfirmed_message_error=0x7f13060f;

  public static final int email_is_already_used=0x7f130610;

  public static final int email_validation_change=0x7f130611;

  public static final int email_validation_resend=0x7f130612;

  public static final int email_validation_resend_toast=0x7f130613;

  public static final int email_validation_title=0x7f130614;

  public static final int emulator_detected_message=0x7f130616;

  public static final int error_a11y_label=0x7f13061a;

  public static final int error_icon_content_description=0x7f13061b;

  public static final int exposed_dropdown_menu_content_description=0x7f130620;

  /**
   * "f_" sorts before "fa" because '_' (0x5F) is below 'a' (0x61). So f_a_q (0x7f130621) is one
   * below fab_transformation_scrim_behavior.
   */
  public static final int f_a_q=0x7f130621;

  public static final int fab_transformation_scrim_behavior=0x7f130622;

  public static final int fab_transformation_sheet_behavior=0x7f130623;

  public static final int fairness=0x7f130649;

  /**
   * For n from 1 to 8, feather_description_level_n = 0x7f1306a9 + n, feather_id_n = 0x7f1306b1 + n
   * and feather_title_level_n = 0x7f1306b9 + n. For the same n the three are 8 apart; for n = 3
   * they are 0x7f1306ac, 0x7f1306b4 and 0x7f1306bc.
   */
  public static final int feather_description_level_1=0x7f1306aa;

  public static final int feather_description_level_2=0x7f1306ab;

  public static final int feather_description_level_3=0x7f1306ac;

  public static final int feather_description_level_4=0x7f1306ad;

  public static final int feather_description_level_5=0x7f1306ae;

  public static final int feather_description_level_6=0x7f1306af;

  public static final int feather_description_level_7=0x7f1306b0;

  public static final int feather_description_level_8=0x7f1306b1;

  public static final int feather_id_1=0x7f1306b2;

  public static final int feather_id_2=0x7f1306b3;

  public static final int feather_id_3=0x7f1306b4;

  public static final int feather_id_4=0x7f1306b5;

  public static final int feather_id_5=0x7f1306b6;

  public static final int feather_id_6=0x7f1306b7;

  public static final int feather_id_7=0x7f1306b8;

  public static final int feather_id_8=0x7f1306b9;

  public static final int feather_title_level_1=0x7f1306ba;

  public static final int feather_title_level_2=0x7f1306bb;

  public static final int feather_title_level_3=0x7f1306bc;

  public static final int feather_title_level_4=0x7f1306bd;

  public static final int feather_title_level_5=0x7f1306be;

  public static final int feather_title_level_6=0x7f1306bf;

  public static final int feather_title_level_7=0x7f1306c0;

  public static final int feather_title_level_8=0x7f1306c1;

  /**
   * The feedback_ fields take 0x7f1306c2 to 0x7f1306c9, directly after feather_title_level_8
   * (0x7f1306c1), because "fea" < "fee".
   */
  public static final int feedback_activity_title=0x7f1306c2;

  public static final int feedback_description=0x7f1306c3;

  public static final int feedback_description_error=0x7f1306c4;

  /**
   * 0x7f1306c5 comes before the two success entries (0x7f1306c6, 0x7f1306c7) because 'i' < 's'.
   */
  public static final int feedback_result_insuccess_text=0x7f1306c5;

  public static final int feedback_result_success_text=0x7f1306c6;

  public static final int feedback_result_success_title=0x7f1306c7;

  public static final int feedback_summary=0x7f1306c8;

  public static final int feedback_summary_error=0x7f1306c9;

  /**
   * forward is a prefix of forward_to, so their values are 0x7f1306e8 and 0x7f1306e9.
   */
  public static final int forward=0x7f1306e8;

  public static final int forward_to=0x7f1306e9;

  public static final int friend_contact_confirm_email_message=0x7f1306ea;

  public static final int friend_contact_confirm_phone_call=0x7f1306eb;

  public static final int friend_contact_confirm_sms_message=0x7f1306ec;

  /**
   * The ten friend_contact_tutorial_text_ fields take 0x7f1306ed to 0x7f1306f6 in suffix order,
   * from call to ubi, one value each.
   */
  public static final int friend_contact_tutorial_text_call=0x7f1306ed;

  public static final int friend_contact_tutorial_text_chat_news=0x7f1306ee;

  public static final int friend_contact_tutorial_text_computer=0x7f1306ef;

  public static final int friend_contact_tutorial_text_donate=0x7f1306f0;

  public static final int friend_contact_tutorial_text_games=0x7f1306f1;

  public static final int friend_contact_tutorial_text_instant_earn=0x7f1306f2;

  public static final int friend_contact_tutorial_text_lockscreen=0x7f1306f3;

  public static final int friend_contact_tutorial_text_shop=0x7f1306f4;

  public static final int friend_contact_tutorial_text_smartweb=0x7f1306f5;

  public static final int friend_contact_tutorial_text_ubi=0x7f1306f6;

  public static final int friend_profile_delete_contact_alert_text=0x7f1306f7;

  public static final int friend_request_notification_channel_name=0x7f1306f8;

  /**
   * In the help entries on the following lines, answer_n = 0x7f1306f9 + n and question_n =
   * 0x7f1306fe + n for n from 1 to 4. The guidelines entry sits between them at 0x7f1306fe,
   * because 'a' < 'g' < 'q'.
   */
  public static final int fyber_offers_help_answer_1=0x7f1306fa;

  public static final int fyber_offers_help_answer_2=0x7f1306fb;

  public static final int fyber_offers_help_answer_3=0x7f1306fc;

  public static final int fyber_offers_help_answer_4=0x7f1306fd;

  public static final int fyber_offers_help_guidelines=0x7f1306fe;

  public static final int fyber_offers_help_question_1=0x7f1306ff;

  public static final int fyber_offers_help_question_2=0x7f130700;

  public static final int fyber_offers_help_question_3=0x7f130701;

  public static final int fyber_offers_help_question_4=0x7f130702;

  public static final int fyber_videos_first_placement_title=0x7f130703;

  public static final int fyber_videos_second_placement_title=0x7f130704;

  public static final int gallery_error_file_too_large=0x7f130705;

  public static final int gallery_error_max_no_of_files_already_selected=0x7f130706;

  public static final int gallery_media_empty=0x7f130707;

  public static final int gallery_media_history_empty_group_chat=0x7f130708;

  public static final int gallery_media_history_empty_single_chat=0x7f130709;

  public static final int gallery_send_topbar_button=0x7f13070a;

  public static final int gallery_thumb_unavailable=0x7f13070b;

  /**
   * games_description_n = 0x7f13070b + n and games_title_n = 0x7f13070e + n, for n from 1 to 3.
   * These are separate from the decimal award_games_ fields.
   */
  public static final int games_description_1=0x7f13070c;

  public static final int games_description_2=0x7f13070d;

  public static final int games_description_3=0x7f13070e;

  public static final int games_title_1=0x7f13070f;

  public static final int games_title_2=0x7f130710;

  public static final int games_title_3=0x7f130711;

  public static final int gc_are_you_sure_leave=0x7f130712;

  public static final int gc_are_you_sure_leave_gc_saved_to_contacts=0x7f130713;

  public static final int gc_avatar_reset_button_title=0x7f130714;

  public static final int gc_avatar_reset_dialog_title=0x7f130715;

  public static final int gc_dialog_mute_title=0x7f130716;

  public static final int gc_dialog_save_name_hint=0x7f130717;

  public static final int gc_dialog_save_topic_hint=0x7f130718;

  public static final int gc_dialog_selected_search_hint=0x7f130719;

  public static final int gc_dialog_selected_toptitle=0x7f13071a;

  /**
   * "participant_" sorts before "participants" because '_' is below 's'. So this single admin
   * label (0x7f13071b) comes before the gc_participants_ run from 0x7f13071c to 0x7f130724.
   */
  public static final int gc_participant_admin_label=0x7f13071b;

  public static final int gc_participants_add_group_participants_label=0x7f13071c;

  public static final int gc_participants_autocomplete_hint=0x7f13071d;

  public static final int gc_participants_default_title=0x7f13071e;

  public static final int gc_participants_no_of_participants_label=0x7f13071f;

  public static final int gc_participants_notifications_label=0x7f130720;

  public static final int gc_participants_notifications_text_mute=0x7f130721;

  /**
   * notifications_text_mute (0x7f130721) is a prefix of the three muted_until_ names, which follow
   * in the order date, day_of_week, time, at 0x7f130722, 0x7f130723 and 0x7f130724.
   */
  public static final int gc_participants_notifications_text_muted_until_date=0x7f130722;

  public static final int gc_participants_notifications_text_muted_until_day_of_week=0x7f130723;

  /**
   * 0x7f130724 is the highest value declared in this class: 0x724 = 1828, so it equals 2132017152
   * + 1828 = 2132018980.
   */
  public static final int gc_participants_notifications_text_muted_until_time=0x7f130724;
}
