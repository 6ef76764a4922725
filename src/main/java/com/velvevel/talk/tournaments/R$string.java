package com.velvevel.talk.tournaments;

/**
 * Integer IDs for the award strings. The values are packed with no gaps and ordered by field name,
 * not by the order written here. They run from award_games_description_01 = 2132017644 up to
 * award_web_title_01 = 2132018043, which is 400 consecutive values for 400 fields. Adding,
 * removing or renaming a string whose name sorts in the middle moves every later value when the
 * class is regenerated.
 */
public final class R$string {

    /**
     * Although listed first, this is the highest value in the class: 2132018043 =
     * award_web_description_30 (2132018042) + 1, because "title" sorts after "description". The
     * web family has only this one title, with no _02 to _30.
     */
    public static final int award_web_title_01 = 2132018043;
    /**
     * Each field is a static final int, so Java inlines the number into every class that reads it.
     * Code compiled against an older copy keeps the old number until it is recompiled too. Refer
     * to these IDs by field name, never by the literal value.
     */
    public static final int award_web_description_01 = 2132018013;

    /**
     * The two-digit, zero-padded suffix keeps name order equal to numeric order. For example, _09
     * sorts before _10, but an unpadded _2 would sort after _10. That is why description_n =
     * 2132018013 + (n − 1) holds in this family, e.g. _15 = 2132018013 + 14 = 2132018027.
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
     * "cta" sorts before "description", so this ID (2132018012) comes just below
     * award_web_description_01 (2132018013). It is also exactly one above award_video_title_30
     * (2132018011), since "video" sorts before "web".
     */
    public static final int award_web_cta_open = 2132018012;
    /**
     * Within each family the values go cta, then descriptions 01 to 30, then titles 01 to 30. Here
     * the descriptions are 2132017952 to 2132017981, one past award_video_cta_watch_video.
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
     * award_video_title_n = 2132017982 + (n − 1). For example, _30 = 2132017982 + 29 = 2132018011,
     * which continues straight on from award_video_description_30 (2132017981).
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
     * This is lower than every video description even though it is declared after them. The
     * declaration order in this file has no effect on the values.
     */
    public static final int award_video_cta_watch_video = 2132017951;

    /**
     * Offer descriptions run from 2132017766 to 2132017795, starting one past
     * award_offer_cta_open_instant_earn (2132017765).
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
     * Offer titles run from 2132017796 to 2132017825. The next value, 2132017826, belongs to
     * award_progress_list, not to another offer string.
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
     * This sits just above award_multi_earned_push_message (2132017764), because "multi" sorts
     * before "offer".
     */
    public static final int award_offer_cta_open_instant_earn = 2132017765;

    /**
     * The ubi family has no cta entry, so its descriptions (2132017889 to 2132017918) follow
     * award_shop_title_30 (2132017888) directly.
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
     * Ubi titles run from 2132017919 to 2132017948. They are followed by award_unkown at
     * 2132017949, which sorts after "ubi".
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
     * Shop descriptions run from 2132017829 to 2132017858, one past award_shop_cta_go_shop
     * (2132017828).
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
     * Shop titles run from 2132017859 to 2132017888, i.e. award_shop_title_n = 2132017859 + (n −
     * 1).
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
     * "shop" sorts after "share", so this ID (2132017828) comes right after award_share
     * (2132017827).
     */
    public static final int award_shop_cta_go_shop = 2132017828;

    /**
     * Like ubi, the leaderboard family has no cta entry. Its descriptions (2132017704 to
     * 2132017733) come right after award_games_title_30 (2132017703).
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
     * Leaderboard titles run from 2132017734 to 2132017763, one below
     * award_multi_earned_push_message (2132017764).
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
     * This is the lowest ID in the class, because "games" sorts first among the award_ names. The
     * games family has no cta entry: descriptions are 2132017644 to 2132017673.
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
     * Games titles run from 2132017674 to 2132017703, i.e. award_games_title_n = 2132017674 + (n −
     * 1).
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
     * These ungrouped strings fall between the families by name. This one is at 2132017764,
     * between leaderboard and offer.
     */
    public static final int award_multi_earned_push_message = 2132017764;
    /**
     * award_progress_list (2132017826) and award_share (2132017827) fall between
     * award_offer_title_30 and award_shop_cta_go_shop.
     */
    public static final int award_progress_list = 2132017826;
    public static final int award_share = 2132017827;
    /**
     * award_unkown (2132017949) and award_unlock_date (2132017950) fall between award_ubi_title_30
     * and award_video_cta_watch_video. The field name must be used exactly as spelled here, or
     * lookups by name will not find it.
     */
    public static final int award_unkown = 2132017949;
    public static final int award_unlock_date = 2132017950;
}
