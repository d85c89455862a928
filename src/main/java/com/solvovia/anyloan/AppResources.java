/*
 * Holds the application's resource identifiers as int constants, one nested class per kind of
 * resource, plus attribute arrays and positions for reading custom view attributes. Every plain
 * constant follows the Android 32-bit resource id layout 0xPPTTEEEE: the top byte 0x7F marks the
 * application package, the next byte is a type number shared by a whole group, and the low 16 bits
 * are an entry index. For example, 2131099674 is 0x7F06001A, which is type 0x06, entry 26. A
 * number works as a lookup key only while it equals the id the packaged resource table gives that
 * entry. Styleables repeats some Attrs values as literal numbers and takes two arrays from
 * R.styleable.
 */
package com.solvovia.anyloan;

/**
 * Resource identifiers of the application, grouped by resource type.
 */
public final class AppResources
{
    /**
     * Custom view attribute ids, all with type byte 0x01. The ten values run without a gap from
     * 2130771968 (0x7F010000, entry 0) to 2130771977 (entry 9), but they are not declared in
     * numeric order. A static final int with a constant initialiser is a compile-time constant, so
     * javac copies its value into every class that reads it. A changed number therefore reaches
     * other classes only after those classes are recompiled.
     */
    public static final class Attrs
    {
        /**
         * Entry 3, since 2130771971 − 2130771968 = 3. The same number is the second element of
         * Styleables.UIRippleAttribute. That array holds literals rather than references to these
         * fields, so a change here has to be copied there by hand.
         */
        public static final int circularProgressBarStyle = 2130771971;
        public static final int indicatorColor = 2130771969;
        /**
         * Entry 0 of the attr type and the lowest value in the group: 2130771968 is exactly
         * 0x7F010000. Every other attr here is this base plus its entry index, from 1 up to 9.
         */
        public static final int indicatorName = 2130771968;
        /**
         * Entry 4 (2130771972). It is the third element of Styleables.UIRippleAttribute, at
         * position 2, which is the position UIRippleAttribute_rv_color selects when a TypedArray
         * is read.
         */
        public static final int outerCircleParams = 2130771972;
        public static final int outerCircleStyle = 2130771975;
        /**
         * Entry 5 (2130771973). It is the only element of Styleables.circleProgressBarAttr, so
         * circleProgressBarAttr_outer_line_stk_width (index 0) reads this attribute.
         */
        public static final int outerLineStkWidth = 2130771973;
        public static final int point = 2130771976;
        public static final int point1 = 2130771977;
        /**
         * Entry 6 (2130771974) opens Styleables.outerCircleAttr. Entries 7, 8 and 9 follow it
         * there in ascending order and line up with that array's positions 1 to 3.
         */
        public static final int pointColor = 2130771974;
        /**
         * Entry 2 (2130771970) is the first element of Styleables.UIRippleAttribute.
         * UIRippleAttribute_rv_rippleDuration is index 0, so it reads this attribute from a
         * TypedArray.
         */
        public static final int progBackColor = 2130771970;
    }

    /**
     * Color resource ids with type byte 0x06. The fifty values cover entries 0 to 49 with no gap.
     * The first twenty-four fields hold entries 26 to 49 and the remaining twenty-six hold entries
     * 0 to 25, so the source order wraps around instead of rising. Each value is a reference, not
     * an ARGB colour; it must be resolved through Resources, for example Resources.getColor,
     * before it can be drawn.
     */
    public static final class Colors
    {
        /**
         * 2131099674 − 2131099648 = 26, so this is entry 0x1A. From here the values rise by one
         * per line up to 2131099697, entry 49, at color_7f060031.
         */
        public static final int color_7f06001a = 2131099674;
        public static final int color_7f06001b = 2131099675;
        public static final int color_7f06001c = 2131099676;
        public static final int color_7f06001d = 2131099677;
        public static final int color_7f06001e = 2131099678;
        public static final int color_7f06001f = 2131099679;
        /**
         * Entry 32 (2131099680 − 2131099648). Two fields with the same number resolve to the same
         * colour, so a new colour must not reuse any of the fifty entries already taken here.
         */
        public static final int color_line = 2131099680;
        public static final int color_7f060021 = 2131099681;
        public static final int color_66CCFF = 2131099682;
        public static final int color_orange = 2131099683;
        public static final int color_orange_deep = 2131099684;
        public static final int color_orange_press = 2131099685;
        public static final int color_orange_pressed = 2131099686;
        public static final int orange_press = 2131099687;
        public static final int orange_pressed = 2131099688;
        /**
         * Entry 41 (2131099689). If the stored resource is a selector rather than a single colour,
         * it is read with Resources.getColorStateList; getColor then returns only the selector's
         * default colour.
         */
        public static final int color_text_gray = 2131099689;
        public static final int color_text_hint = 2131099690;
        public static final int color_loan_topbar = 2131099691;
        public static final int card_background = 2131099692;
        public static final int card_stroke = 2131099693;
        public static final int tab_indicator_text_unselected = 2131099694;
        public static final int tab_indicator_text_selected = 2131099695;
        public static final int title_bottom_line = 2131099696;
        public static final int color_7f060031 = 2131099697;
        /**
         * 2131099648 equals 0x7F060000. This is entry 0 of the color type and the lowest value in
         * the group; the following fields count up by one to entry 25.
         */
        public static final int color_black = 2131099648;
        public static final int color_D8F9F4 = 2131099649;
        public static final int color_FDA93E = 2131099650;
        public static final int color_33CCFF = 2131099651;
        public static final int color_3bc225 = 2131099652;
        public static final int color_forget_pwd = 2131099653;
        public static final int color_7f060006 = 2131099654;
        public static final int color_1B95F0 = 2131099655;
        public static final int color_1996fe = 2131099656;
        public static final int white = 2131099657;
        public static final int color_message = 2131099658;
        public static final int color_text_five = 2131099659;
        public static final int grey = 2131099660;
        public static final int pink = 2131099661;
        public static final int lightgray = 2131099662;
        public static final int color_blue_press = 2131099663;
        public static final int color_blue_pressed = 2131099664;
        public static final int color_blue = 2131099665;
        public static final int dark_blue = 2131099666;
        public static final int light_blue = 2131099667;
        public static final int color_7f060014 = 2131099668;
        public static final int color_7f060015 = 2131099669;
        public static final int color_7f060016 = 2131099670;
        public static final int color_7f060017 = 2131099671;
        public static final int color_7f060018 = 2131099672;
        /**
         * Entry 25 (2131099673), the last of the low run. It sits directly below color_7f06001a's
         * entry 26 at the top of the class, which closes the range with nothing skipped.
         */
        public static final int color_85D0FF = 2131099673;
    }

    /**
     * Dimension resource ids with type byte 0x07. The 179 fields cover entries 0 to 178
     * (2131165184 to 2131165362) with no gap, but the runs are declared out of numeric order:
     * entry 0 is in the middle and entries 3 to 25 close the class. The actual measure comes from
     * the resource table. Resources.getDimension returns it in pixels for the current screen
     * density, as a float.
     */
    public static final class Dimens
    {
        /**
         * 2131165210 − 2131165184 = 26, so this is entry 0x1A. The values rise by one per line
         * through divide_v_12dp at entry 51 (2131165235).
         */
        public static final int dp20 = 2131165210;
        public static final int dp25 = 2131165211;
        public static final int dp30 = 2131165212;
        public static final int dp40 = 2131165213;
        public static final int dp50 = 2131165214;
        public static final int divide_v_1dp = 2131165215;
        public static final int divide_v_2dp = 2131165216;
        public static final int divide_v_3dp = 2131165217;
        public static final int divide_v_5dp = 2131165218;
        public static final int divide_v_8dp = 2131165219;
        public static final int divide_v_9dp = 2131165220;
        public static final int divide_var_6dp = 2131165221;
        public static final int divide_var_8dp = 2131165222;
        public static final int divide_var_8dp_1 = 2131165223;
        public static final int corner_smallest_radius = 2131165224;
        public static final int corner_small_radius = 2131165225;
        public static final int divide_var_5dp = 2131165226;
        public static final int divide_v_16dp = 2131165227;
        public static final int divide_v_18dp = 2131165228;
        public static final int divide_v_20dp = 2131165229;
        public static final int divide_var_13dp = 2131165230;
        public static final int divide_var_15dp = 2131165231;
        public static final int divide_var_20dp = 2131165232;
        public static final int divide_var_25dp = 2131165233;
        public static final int height_title_bar = 2131165234;
        public static final int divide_v_12dp = 2131165235;
        /**
         * Entry 0 of the dimen type: 2131165184 is exactly 0x7F070000, the base from which every
         * other entry in this class is counted.
         */
        public static final int item_padding_v2 = 2131165184;
        /**
         * Entry 78 (2131165262). This run climbs to entry 103 at dimen_7f070067. It follows on
         * from the run that ends with divide_h_15dp at entry 77, declared further down.
         */
        public static final int divide_h_3dp = 2131165262;
        public static final int divide_h_8dp = 2131165263;
        public static final int divide_h_25dp = 2131165264;
        public static final int divide_8dp = 2131165265;
        public static final int dimen_7f070052 = 2131165266;
        public static final int dimen_7f070053 = 2131165267;
        public static final int dimen_7f070054 = 2131165268;
        public static final int dimen_7f070055 = 2131165269;
        public static final int dimen_7f070056 = 2131165270;
        public static final int dimen_7f070057 = 2131165271;
        public static final int dimen_7f070058 = 2131165272;
        public static final int dimen_7f070059 = 2131165273;
        public static final int dimen_7f07005a = 2131165274;
        public static final int dimen_7f07005b = 2131165275;
        public static final int dimen_7f07005c = 2131165276;
        public static final int dimen_7f07005d = 2131165277;
        public static final int dimen_7f07005e = 2131165278;
        public static final int padding_title = 2131165279;
        public static final int padding_title_left = 2131165280;
        public static final int padding_right_small = 2131165281;
        public static final int dimen_7f070062 = 2131165282;
        public static final int dimen_7f070063 = 2131165283;
        public static final int dimen_7f070064 = 2131165284;
        public static final int dimen_7f070065 = 2131165285;
        public static final int dimen_7f070066 = 2131165286;
        public static final int dimen_7f070067 = 2131165287;
        /**
         * Entry 52 (2131165236), right after divide_v_12dp's entry 51. The run continues to
         * divide_h_15dp at entry 77, just below divide_h_3dp's 78.
         */
        public static final int divide_v_14dp = 2131165236;
        public static final int divide_v_185dp = 2131165237;
        public static final int divide_var_65dp = 2131165238;
        public static final int divide_v_10dp = 2131165239;
        public static final int divide_var_75dp = 2131165240;
        public static final int divide_v_90dp = 2131165241;
        public static final int divide_v_95dp = 2131165242;
        public static final int divide_var_45dp = 2131165243;
        public static final int divide_v_85dp = 2131165244;
        public static final int divide_v_55dp = 2131165245;
        public static final int divide_v_125dp = 2131165246;
        public static final int divide_v_150dp = 2131165247;
        public static final int divide_var_90dp = 2131165248;
        public static final int divide_var_95dp = 2131165249;
        public static final int divide_var_95pdp = 2131165250;
        public static final int divide_var_pdp05 = 2131165251;
        public static final int divide_var_pdp3 = 2131165252;
        public static final int divide_var_pdp5 = 2131165253;
        public static final int divide_h_12dp = 2131165254;
        public static final int divide_h_1dp = 2131165255;
        public static final int divide_h_10dp = 2131165256;
        public static final int divide_h_5dp = 2131165257;
        public static final int divide_v_15dp = 2131165258;
        public static final int divide_h_18dp = 2131165259;
        public static final int divide_h_16dp = 2131165260;
        public static final int divide_h_15dp = 2131165261;
        /**
         * Entry 1 (2131165185). It sits between item_padding_v2 at entry 0 and dimen_7f070002 at
         * entry 2, though the three are declared far apart.
         */
        public static final int dimen_7f070001 = 2131165185;
        /**
         * Entries 130 to 155 start here (2131165314 − 2131165184 = 130) and run through
         * calendar_diff at 2131165339.
         */
        public static final int dp140 = 2131165314;
        public static final int dp150 = 2131165315;
        public static final int dp160 = 2131165316;
        public static final int dp180 = 2131165317;
        public static final int dp200 = 2131165318;
        public static final int dp210 = 2131165319;
        public static final int dp240 = 2131165320;
        public static final int dp225 = 2131165321;
        public static final int dp255 = 2131165322;
        public static final int dp265 = 2131165323;
        public static final int dp270 = 2131165324;
        public static final int dp300 = 2131165325;
        public static final int dp330 = 2131165326;
        public static final int dp340 = 2131165327;
        public static final int dp348 = 2131165328;
        public static final int dp360 = 2131165329;
        public static final int dp375 = 2131165330;
        public static final int dp405 = 2131165331;
        public static final int dp460 = 2131165332;
        public static final int dp505 = 2131165333;
        public static final int dp530 = 2131165334;
        public static final int dp640 = 2131165335;
        public static final int dp653 = 2131165336;
        public static final int calendar_topbar = 2131165337;
        public static final int menu_head_height = 2131165338;
        public static final int calendar_diff = 2131165339;
        /**
         * Entry 104 (2131165288). The values rise by one per line to dp135 at entry 129, filling
         * the space between dimen_7f070067 (103) and dp140 (130).
         */
        public static final int button_height = 2131165288;
        public static final int button_height_height = 2131165289;
        public static final int function_button_height = 2131165290;
        public static final int dp800 = 2131165291;
        public static final int dp1080 = 2131165292;
        public static final int dp1280 = 2131165293;
        public static final int dp640sw = 2131165294;
        public static final int dp680sw = 2131165295;
        public static final int dp720sw = 2131165296;
        public static final int dp768sw = 2131165297;
        public static final int dp840sw = 2131165298;
        public static final int dp1440sw = 2131165299;
        public static final int dimen_7f070074 = 2131165300;
        public static final int dimen_7f070075 = 2131165301;
        public static final int dimen_7f070076 = 2131165302;
        /**
         * Entry 119 (2131165303). getDimension returns pixels, so a value passed on to
         * TextView.setTextSize has to go with TypedValue.COMPLEX_UNIT_PX. Passed in the default sp
         * unit, it would be scaled a second time.
         */
        public static final int app_font = 2131165303;
        public static final int dp70 = 2131165304;
        public static final int dp72 = 2131165305;
        public static final int dp75 = 2131165306;
        public static final int dp80 = 2131165307;
        public static final int dp85 = 2131165308;
        public static final int dp90 = 2131165309;
        public static final int dp100 = 2131165310;
        public static final int dp110 = 2131165311;
        public static final int dp125 = 2131165312;
        public static final int dp135 = 2131165313;
        /**
         * Entry 2 (2131165186). Together with item_padding_v2 and dimen_7f070001 it makes up
         * entries 0, 1 and 2.
         */
        public static final int dimen_7f070002 = 2131165186;
        /**
         * Entry 156 (2131165340), opening the last run, which ends at dimen_7f0700b2 with entry
         * 178, the highest dimen value.
         */
        public static final int dimen_7f07009c = 2131165340;
        public static final int textsize_1 = 2131165341;
        public static final int textsize_2 = 2131165342;
        public static final int menu_item_text_size = 2131165343;
        public static final int padding_top_smallest = 2131165344;
        public static final int padding_top_small = 2131165345;
        public static final int pagecontainer_height = 2131165346;
        public static final int vdp55 = 2131165347;
        public static final int dimen_7f0700a4 = 2131165348;
        public static final int dimen_7f0700a5 = 2131165349;
        public static final int dimen_7f0700a6 = 2131165350;
        public static final int dimen_7f0700a7 = 2131165351;
        public static final int dimen_7f0700a8 = 2131165352;
        public static final int dimen_7f0700a9 = 2131165353;
        public static final int dimen_7f0700aa = 2131165354;
        public static final int dimen_7f0700ab = 2131165355;
        public static final int dimen_7f0700ac = 2131165356;
        public static final int dimen_7f0700ad = 2131165357;
        public static final int dimen_7f0700ae = 2131165358;
        public static final int dimen_7f0700af = 2131165359;
        public static final int dimen_7f0700b0 = 2131165360;
        public static final int dimen_7f0700b1 = 2131165361;
        public static final int dimen_7f0700b2 = 2131165362;
        /**
         * Entry 3 (2131165187). Values then climb by one to dp18 at entry 25, just below dp20's
         * entry 26 at the top of the class.
         */
        public static final int adduser_height = 2131165187;
        public static final int adduser_width_2 = 2131165188;
        public static final int adduser_width_3 = 2131165189;
        public static final int adduser_width_4 = 2131165190;
        public static final int dp60 = 2131165191;
        public static final int dp1 = 2131165192;
        public static final int dp2 = 2131165193;
        /**
         * Entry 10 (2131165194). For a size below one pixel the read method matters.
         * getDimensionPixelSize rounds and never turns a non-zero size into 0, while
         * getDimensionPixelOffset truncates and can return 0 on low-density screens.
         */
        public static final int dp0_5 = 2131165194;
        public static final int dp1_5 = 2131165195;
        public static final int dp3 = 2131165196;
        public static final int dp4 = 2131165197;
        public static final int dp5 = 2131165198;
        public static final int dp6 = 2131165199;
        public static final int dp7 = 2131165200;
        public static final int dp8 = 2131165201;
        public static final int dp9 = 2131165202;
        public static final int dp10 = 2131165203;
        public static final int dp11 = 2131165204;
        public static final int dp12 = 2131165205;
        public static final int dp14 = 2131165206;
        public static final int dp15 = 2131165207;
        public static final int dp16 = 2131165208;
        /**
         * Entry 25 (2131165209), the last field of the class, closing the gap between
         * dimen_7f070002's entry 2 above and dp20's entry 26.
         */
        public static final int dp18 = 2131165209;
    }

    /**
     * String resource ids with type byte 0x09: 499 fields, declared in no numeric order.
     * Subtracting 2131296256 from a value gives its entry index; for example, policy_all_open is
     * 2131296515, entry 259. Resources.getString with one of these ids returns the text for the
     * device's current locale, and translated versions of a string share its id.
     */
    public static final class Strings
    {
        public static final int policy_all_open = 2131296515;
        /**
         * Entry 31 (2131296287 − 2131296256), or 0x1F. Declaration order means nothing here: the
         * field before is entry 259 and the field after is entry 205.
         */
        public static final int loan_year = 2131296287;
        /**
         * Entry 205 (2131296461 − 2131296256), which is 0xCD.
         */
        public static final int string_7f0900cd = 2131296461;
        public static final int string_7f0900b8 = 2131296440;
        public static final int string_7f090037 = 2131296311;
        public static final int password_inputInfo = 2131296325;
        public static final int cancel = 2131296353;
        public static final int reset_password_success = 2131296516;
        /**
         * Entry 102 (2131296358). Context.getString and Resources.getString take the same id.
         * getText also keeps any styling spans the stored string carries, while getString drops
         * them.
         */
        public static final int no_net = 2131296358;
        public static final int string_7f09007a = 2131296378;
        public static final int string_7f090079 = 2131296377;
        public static final int mine_loan = 2131296708;
        public static final int string_7f0901c6 = 2131296710;
        public static final int string_7f0901c5 = 2131296709;
        public static final int string_7f0901c7 = 2131296711;
        public static final int integral_wall = 2131296712;
        public static final int name_eg = 2131296539;
        public static final int update_now = 2131296360;
        public static final int go_to_setting = 2131296359;
        public static final int string_7f090069 = 2131296361;
        public static final int feed_back = 2131296351;
        public static final int bank_card_list_tip = 2131296450;
        public static final int string_7f090047 = 2131296327;
        public static final int string_7f090084 = 2131296388;
        public static final int edu_experience = 2131296394;
        public static final int abnormal_address_abstract = 2131296392;
        public static final int string_7f090006 = 2131296262;
        /**
         * ALL_STRING_BASE holds 2131296256, which is 0x7F090000, the entry-0 id of the string
         * type. Subtracting it from any constant in this class gives that string's entry index;
         * for string_7f0901ef (2131296751) the result is 495, or 0x1EF.
         */
        public static final int ALL_STRING_BASE = 2131296256;
        public static final int string_7f0901ef = 2131296751;
        public static final int string_7f09006d = 2131296365;
        public static final int bonus_exchange = 2131296413;
        public static final int string_7f0900ed = 2131296493;
        public static final int confirm_order = 2131296496;
        public static final int string_7f0901a6 = 2131296678;
        public static final int work_type = 2131296297;
        public static final int feed_back_success = 2131296362;
        public static final int string_7f090092 = 2131296402;
        public static final int string_7f0900ee = 2131296494;
        /**
         * Entry 291 (2131296547). getString(id, args) treats the stored text as a format pattern
         * and fills any %s or %d placeholders from args. Text without placeholders comes back
         * unchanged.
         */
        public static final int passwd_input_different = 2131296547;
        public static final int personal_info = 2131296555;
        public static final int scroll_to_bottom = 2131296564;
        public static final int string_7f090140 = 2131296576;
        public static final int soap_certification = 2131296588;
        public static final int push_feedback = 2131296713;
        public static final int confirm_certify = 2131296495;
        public static final int string_7f0900b5 = 2131296437;
        public static final int string_7f090074 = 2131296372;
        public static final int im_accept_short = 2131296624;
        public static final int have = 2131296527;
        public static final int upload_data_fail = 2131296672;
        public static final int share_session = 2131296636;
        public static final int image_save_fail = 2131296645;
        public static final int string_7f09016f = 2131296623;
        public static final int abnormal_address = 2131296393;
        public static final int string_7f090087 = 2131296391;
        public static final int string_7f09004a = 2131296330;
        public static final int first_phone_contact_1 = 2131296306;
        public static final int exchange_success = 2131296425;
        public static final int contact = 2131296422;
        public static final int string_7f0900a7 = 2131296423;
        public static final int bind_bank_card = 2131296443;
        public static final int bank_card_information = 2131296444;
        public static final int bank_card_tip = 2131296451;
        public static final int string_7f090156 = 2131296598;
        public static final int string_7f0900c4 = 2131296452;
        public static final int policy_wifi_open = 2131296513;
        public static final int string_7f09004f = 2131296335;
        public static final int string_7f09001d = 2131296285;
        public static final int loan_hot = 2131296286;
        public static final int first_phone_contact_3 = 2131296308;
        public static final int string_7f090033 = 2131296307;
        public static final int apply_success = 2131296379;
        public static final int companyPhoneText = 2131296277;
        public static final int about = 2131296349;
        public static final int string_7f0900c6 = 2131296454;
        public static final int string_7f0900bd = 2131296445;
        public static final int phone_number = 2131296291;
        public static final int email = 2131296290;
        public static final int string_7f090155 = 2131296597;
        /**
         * Entry 3 (2131296259). It is one of the lowest string entries, along with tmp_asdf at
         * entry 1 and cord_number at entry 2.
         */
        public static final int tmp_eg = 2131296259;
        public static final int add_response_fail = 2131296655;
        public static final int auto_authing_action_abstract_success = 2131296677;
        public static final int home = 2131296680;
        public static final int social = 2131296533;
        public static final int string_7f090073 = 2131296371;
        public static final int temporary_exchange = 2131296435;
        public static final int house_pic_name = 2131296671;
        public static final int confirm_exit = 2131296508;
        public static final int head_pic_name = 2131296658;
        public static final int auto_authing_action_abstract_relatives = 2131296685;
        public static final int string_7f0900b2 = 2131296434;
        public static final int string_7f090106 = 2131296518;
        public static final int confirm = 2131296507;
        public static final int auto_authing_action_abstract_contacts = 2131296687;
        public static final int form_warning = 2131296261;
        public static final int string_7f0901a7 = 2131296679;
        public static final int name_ch = 2131296537;
        public static final int school_mail = 2131296536;
        public static final int string_7f090108 = 2131296520;
        public static final int workIncomeText = 2131296283;
        public static final int list_none = 2131296625;
        public static final int note = 2131296628;
        public static final int string_7f090175 = 2131296629;
        public static final int license_photo = 2131296632;
        public static final int self_mobile_number = 2131296295;
        public static final int reviewing = 2131296476;
        public static final int columu_title_select_title_type = 2131296627;
        public static final int string_7f090075 = 2131296373;
        public static final int title_tab_dao = 2131296631;
        public static final int string_7f0900fd = 2131296509;
        /**
         * Entry 1 (2131296257), one above ALL_STRING_BASE.
         */
        public static final int tmp_asdf = 2131296257;
        public static final int string_7f090072 = 2131296370;
        public static final int string_7f090070 = 2131296368;
        public static final int default_year = 2131296447;
        public static final int string_7f090071 = 2131296369;
        public static final int string_7f0900c1 = 2131296449;
        public static final int left_card_type_tip = 2131296448;
        public static final int real_name = 2131296488;
        public static final int post_inputInfo = 2131296317;
        public static final int string_7f090040 = 2131296320;
        public static final int string_7f090043 = 2131296323;
        public static final int select_picture = 2131296601;
        public static final int sex = 2131296541;
        public static final int string_7f090109 = 2131296521;
        public static final int modify_password_success = 2131296600;
        public static final int personal_center = 2131296313;
        public static final int auto_authing_action_contacts = 2131296686;
        public static final int auto_authing_action_abstract_phone = 2131296689;
        public static final int string_7f09010b = 2131296523;
        public static final int person_pass_ch = 2131296525;
        public static final int string_7f09017f = 2131296639;
        public static final int string_7f090098 = 2131296408;
        public static final int bonus_currency = 2131296410;
        public static final int post = 2131296545;
        public static final int bank_card_no = 2131296552;
        public static final int string_7f09012a = 2131296554;
        public static final int reset = 2131296553;
        public static final int card_name = 2131296560;
        /**
         * Entry 327 (2131296583 − 2131296256). If the lookup finds no string for this number in
         * the resource table, it throws Resources.NotFoundException instead of returning null or
         * an empty string.
         */
        public static final int safeguarding_term = 2131296583;
        public static final int private_dao_denial_tip = 2131296585;
        public static final int string_7f090148 = 2131296584;
        public static final int string_7f090131 = 2131296561;
        public static final int string_7f090133 = 2131296563;
        public static final int string_7f090132 = 2131296562;
        public static final int string_7f090137 = 2131296567;
        public static final int unknown = 2131296478;
        public static final int string_7f090144 = 2131296580;
        public static final int string_7f09013d = 2131296573;
        public static final int string_7f09013f = 2131296575;
        public static final int string_7f09013e = 2131296574;
        public static final int string_7f09013b = 2131296571;
        public static final int string_7f090139 = 2131296569;
        public static final int pri_list = 2131296582;
        public static final int string_7f09014a = 2131296586;
        public static final int string_7f09014b = 2131296587;
        public static final int string_7f09013a = 2131296570;
        public static final int string_7f090014 = 2131296276;
        public static final int get_present_current_localcode = 2131296386;
        public static final int string_7f0900a5 = 2131296421;
        public static final int re_req_auth = 2131296482;
        public static final int string_7f09015b = 2131296603;
        public static final int string_7f09015e = 2131296606;
        public static final int string_7f090160 = 2131296608;
        public static final int string_7f090162 = 2131296610;
        public static final int string_7f090164 = 2131296612;
        public static final int string_7f09017d = 2131296637;
        public static final int new_message = 2131296364;
        public static final int string_7f090124 = 2131296548;
        public static final int bank_reservation = 2131296556;
        public static final int string_7f090135 = 2131296565;
        public static final int string_7f090141 = 2131296577;
        public static final int string_7f09014d = 2131296589;
        public static final int online_service = 2131296474;
        public static final int first_relatives_3_tip = 2131296304;
        public static final int employment_status = 2131296293;
        public static final int gender = 2131296538;
        public static final int password = 2131296288;
        public static final int first_relatives_3 = 2131296298;
        public static final int passwd_modify = 2131296471;
        public static final int string_7f09017a = 2131296634;
        public static final int passwd_modify_success = 2131296472;
        public static final int string_7f090059 = 2131296345;
        public static final int passwd_modify_fail = 2131296473;
        public static final int city = 2131296544;
        public static final int string_7f09013c = 2131296572;
        public static final int string_7f09009b = 2131296411;
        public static final int id_card_side = 2131296274;
        public static final int house_data = 2131296664;
        public static final int string_7f090199 = 2131296665;
        public static final int string_7f090191 = 2131296657;
        public static final int string_7f0901ba = 2131296698;
        public static final int string_7f0901cc = 2131296716;
        public static final int string_7f0901a9 = 2131296681;
        public static final int string_7f0901cb = 2131296715;
        public static final int string_7f0901cd = 2131296717;
        public static final int image_save_success = 2131296644;
        public static final int get_response_fail = 2131296660;
        public static final int getNum_fail = 2131296649;
        public static final int find_port_fail = 2131296647;
        public static final int head_view_show = 2131296654;
        public static final int string_7f0901a1 = 2131296673;
        public static final int string_7f090054 = 2131296340;
        public static final int pay_password_setting = 2131296487;
        public static final int handling = 2131296475;
        public static final int add_port_fail = 2131296635;
        /**
         * Entry 492 (2131296748). It begins a short stretch of consecutive values that continues
         * with string_7f0901ed (493) and string_7f0901ee (494).
         */
        public static final int up_to_now_question = 2131296748;
        public static final int string_7f0901ed = 2131296749;
        public static final int string_7f0901ee = 2131296750;
        public static final int string_7f0900c7 = 2131296455;
        public static final int string_7f0900c8 = 2131296456;
        public static final int password_renewal = 2131296599;
        public static final int income = 2131296294;
        public static final int login_succeed = 2131296592;
        public static final int string_7f0900f6 = 2131296502;
        public static final int get_check_num = 2131296504;
        public static final int private_dao = 2131296593;
        public static final int string_7f090152 = 2131296594;
        public static final int string_7f090153 = 2131296595;
        public static final int string_7f0900f3 = 2131296499;
        public static final int custom = 2131296501;
        public static final int go_to_forget_pass = 2131296498;
        public static final int string_7f0900f1 = 2131296497;
        public static final int string_7f0900f4 = 2131296500;
        public static final int string_7f0900d2 = 2131296466;
        public static final int string_7f0900ce = 2131296462;
        public static final int has_bind_bank_card = 2131296465;
        public static final int have_not_bank_card = 2131296464;
        public static final int string_7f09015a = 2131296602;
        public static final int string_7f0900a1 = 2131296417;
        public static final int string_7f0900a2 = 2131296418;
        public static final int exit = 2131296510;
        public static final int bank_address = 2131296559;
        public static final int your_net_traffic_are_low = 2131296722;
        public static final int string_7f090056 = 2131296342;
        public static final int string_7f090055 = 2131296341;
        public static final int string_7f090057 = 2131296343;
        public static final int string_7f090058 = 2131296344;
        public static final int string_7f0901b7 = 2131296695;
        /**
         * Entry 458 (2131296714 − 2131296256).
         */
        public static final int integral_get = 2131296714;
        public static final int string_7f090167 = 2131296615;
        public static final int string_7f09016d = 2131296621;
        public static final int string_7f09016a = 2131296618;
        public static final int string_7f090169 = 2131296617;
        public static final int auto_authing_action_abstract_certify = 2131296683;
        public static final int confirm_modify_info = 2131296590;
        public static final int loan_custom = 2131296643;
        public static final int feed_back_failed = 2131296363;
        public static final int detect_update = 2131296354;
        public static final int exit_app = 2131296506;
        public static final int string_7f0901e7 = 2131296743;
        public static final int auto_authing_action_relatives = 2131296684;
        public static final int string_7f090007 = 2131296263;
        public static final int string_7f090105 = 2131296517;
        public static final int string_7f0901c0 = 2131296704;
        public static final int string_7f0901c1 = 2131296705;
        public static final int string_7f0901b5 = 2131296693;
        public static final int string_7f0901b4 = 2131296692;
        public static final int string_7f09009e = 2131296414;
        public static final int points_out = 2131296412;
        public static final int string_7f0901a2 = 2131296674;
        public static final int string_7f0901a3 = 2131296675;
        public static final int string_7f09009f = 2131296415;
        public static final int string_7f0901c2 = 2131296706;
        public static final int string_7f0901c3 = 2131296707;
        public static final int string_7f0901bc = 2131296700;
        /**
         * Entry 66 (2131296322). Each of these ids is a plain int; passing it to
         * TextView.setText(int) resolves it as a resource, whereas setText(String.valueOf(id))
         * would show the digits themselves.
         */
        public static final int connection_error = 2131296322;
        public static final int first_contact = 2131296299;
        public static final int string_7f0900cb = 2131296459;
        public static final int my_financial_account = 2131296312;
        public static final int epochs_need_set = 2131296457;
        public static final int email_active_success = 2131296433;
        public static final int string_7f090052 = 2131296338;
        public static final int string_7f09001c = 2131296284;
        public static final int bind_fail = 2131296441;
        public static final int exchange = 2131296424;
        public static final int string_7f09006e = 2131296366;
        public static final int string_7f090186 = 2131296646;
        public static final int auto_authing_action_success = 2131296676;
        public static final int history_exchage = 2131296427;
        public static final int exchange_fail = 2131296426;
        public static final int history_exchage_success = 2131296428;
        public static final int auto_authing_action_certify = 2131296682;
        public static final int string_7f090122 = 2131296546;
        public static final int string_7f090125 = 2131296549;
        public static final int id_card = 2131296550;
        public static final int bank_card = 2131296557;
        public static final int short_messages = 2131296566;
        public static final int string_7f090142 = 2131296578;
        public static final int string_7f09016c = 2131296620;
        public static final int string_7f09016b = 2131296619;
        public static final int string_7f090168 = 2131296616;
        public static final int string_7f09007c = 2131296380;
        public static final int addNum_fail = 2131296650;
        public static final int check_code = 2131296282;
        public static final int label_1 = 2131296439;
        public static final int plz_choose = 2131296511;
        public static final int failed = 2131296477;
        public static final int done = 2131296265;
        public static final int name = 2131296542;
        public static final int vip_fee = 2131296436;
        public static final int serial_number = 2131296540;
        public static final int string_7f09004d = 2131296333;
        public static final int string_7f09004c = 2131296332;
        public static final int wifi_close_msg = 2131296319;
        public static final int string_7f09003e = 2131296318;
        public static final int abort_msg = 2131296260;
        public static final int android_phone = 2131296376;
        public static final int string_7f09003c = 2131296316;
        public static final int property_pwd_reset = 2131296604;
        public static final int string_7f090165 = 2131296613;
        public static final int string_7f090161 = 2131296609;
        public static final int string_7f09015f = 2131296607;
        public static final int string_7f090163 = 2131296611;
        public static final int string_7f090095 = 2131296405;
        public static final int string_7f090085 = 2131296389;
        public static final int string_7f090091 = 2131296401;
        public static final int string_7f090093 = 2131296403;
        public static final int string_7f0900a3 = 2131296419;
        public static final int string_7f0900a0 = 2131296416;
        public static final int string_7f0901bf = 2131296703;
        public static final int string_7f0901be = 2131296702;
        public static final int string_7f0901bb = 2131296699;
        public static final int string_7f0901bd = 2131296701;
        public static final int string_7f0901b9 = 2131296697;
        public static final int credit_information = 2131296383;
        public static final int string_7f090080 = 2131296384;
        public static final int string_7f090081 = 2131296385;
        public static final int welcome_my_personal_center = 2131296398;
        public static final int sign_off = 2131296397;
        public static final int string_7f09008f = 2131296399;
        public static final int string_7f090090 = 2131296400;
        public static final int string_7f0900ba = 2131296442;
        public static final int result = 2131296530;
        public static final int house_nature = 2131296531;
        public static final int not_updated_account_info = 2131296438;
        public static final int string_7f09004b = 2131296331;
        public static final int string_7f090049 = 2131296329;
        public static final int string_7f09005a = 2131296346;
        /**
         * Entry 91 (2131296347 − 2131296256).
         */
        public static final int setting = 2131296347;
        public static final int find_notice = 2131296266;
        public static final int first_relatives_1_tip = 2131296303;
        public static final int string_7f090035 = 2131296309;
        public static final int companyNameText = 2131296275;
        public static final int income_tip = 2131296305;
        public static final int jian_tou = 2131296280;
        public static final int ljnp_accept_short = 2131296622;
        public static final int send_check_num = 2131296503;
        public static final int confirm_id_number = 2131296551;
        public static final int bank_belongto = 2131296558;
        public static final int string_7f090138 = 2131296568;
        public static final int string_7f090143 = 2131296579;
        public static final int string_7f090145 = 2131296581;
        public static final int review_modify_info = 2131296591;
        public static final int cars_data_info = 2131296662;
        public static final int retry_find = 2131296668;
        public static final int string_7f09019a = 2131296666;
        public static final int string_7f09019b = 2131296667;
        public static final int find_protein_fail = 2131296663;
        public static final int string_7f0900f9 = 2131296505;
        public static final int car = 2131296669;
        public static final int string_7f09007d = 2131296381;
        public static final int string_7f09004e = 2131296334;
        public static final int first_relatives_1 = 2131296296;
        public static final int string_7f090107 = 2131296519;
        public static final int loading = 2131296324;
        public static final int phone_ring_tone = 2131296367;
        public static final int input_check_num = 2131296492;
        public static final int dispose = 2131296489;
        public static final int string_7f0900ea = 2131296490;
        public static final int title_customer_service = 2131296289;
        public static final int string_7f090110 = 2131296528;
        public static final int litter_title_surpass_words = 2131296745;
        public static final int string_7f0901eb = 2131296747;
        public static final int string_7f0901e8 = 2131296744;
        public static final int string_7f0900d4 = 2131296468;
        public static final int string_7f0900d3 = 2131296467;
        public static final int string_7f0900af = 2131296431;
        public static final int none = 2131296430;
        public static final int mange_loan = 2131296596;
        public static final int add_cars_fail = 2131296653;
        public static final int columu_title_select_year_type = 2131296626;
        public static final int string_7f0900cf = 2131296463;
        public static final int string_7f090053 = 2131296339;
        public static final int string_7f0900e1 = 2131296481;
        public static final int code = 2131296267;
        public static final int recheck_fail = 2131296268;
        public static final int my_phone = 2131296269;
        public static final int call_mobile = 2131296270;
        public static final int my_mail = 2131296271;
        public static final int card_id = 2131296272;
        public static final int card = 2131296273;
        public static final int string_7f09007e = 2131296382;
        public static final int string_7f090051 = 2131296337;
        public static final int first_name_contact_3 = 2131296302;
        public static final int first_name_contact_1 = 2131296300;
        public static final int string_7f090036 = 2131296310;
        public static final int addNum_fail_param_null = 2131296651;
        public static final int feature_intraduction = 2131296395;
        public static final int string_7f09010a = 2131296522;
        public static final int auto_authing_action_social_security = 2131296690;
        public static final int auto_authing_action_phone = 2131296688;
        public static final int string_7f09010c = 2131296524;
        public static final int person_pass_eg = 2131296526;
        public static final int address = 2131296543;
        public static final int string_7f090019 = 2131296281;
        public static final int failed_response = 2131296315;
        public static final int flow_mode_policy = 2131296314;
        public static final int string_7f090050 = 2131296336;
        public static final int update_fail = 2131296357;
        public static final int string_7f0900d6 = 2131296470;
        public static final int reset_password = 2131296469;
        public static final int title_week = 2131296458;
        public static final int string_7f090064 = 2131296356;
        public static final int add_blank_info = 2131296638;
        public static final int edu_nooffer = 2131296532;
        public static final int string_7f0900df = 2131296479;
        public static final int string_7f090016 = 2131296278;
        public static final int save_to_photo = 2131296642;
        public static final int personal_data = 2131296656;
        public static final int find_and_upload = 2131296648;
        public static final int custom_notice = 2131296719;
        public static final int custom_hotline = 2131296720;
        public static final int string_7f0901d6 = 2131296726;
        public static final int string_7f0901d8 = 2131296728;
        public static final int hour = 2131296529;
        public static final int add = 2131296659;
        public static final int string_7f090180 = 2131296640;
        public static final int add_person_fail = 2131296652;
        public static final int string_7f090076 = 2131296374;
        public static final int tip = 2131296352;
        public static final int receive_questions = 2131296746;
        public static final int string_7f0900e0 = 2131296480;
        public static final int next_time_to_update = 2131296355;
        public static final int self_wechat_picture = 2131296301;
        public static final int find_license_fail = 2131296661;
        public static final int auth_info = 2131296630;
        public static final int update_success = 2131296460;
        public static final int string_7f090117 = 2131296535;
        /**
         * Entry 65 (2131296321), one below connection_error's entry 66 declared earlier in the
         * class.
         */
        public static final int activity_start = 2131296321;
        public static final int string_7f090077 = 2131296375;
        public static final int forgot_password_notice = 2131296387;
        public static final int string_7f090099 = 2131296409;
        public static final int string_7f090179 = 2131296633;
        public static final int service_phone = 2131296348;
        public static final int mobile_auth_succeed = 2131296752;
        public static final int string_7f0901f1 = 2131296753;
        /**
         * Entry 498 (2131296754 − 2131296256), or 0x1F2. It completes the consecutive values begun
         * by mobile_auth_succeed at 496 and string_7f0901f1 at 497.
         */
        public static final int string_7f0901f2 = 2131296754;
        public static final int alpari = 2131296326;
        public static final int string_7f090024 = 2131296292;
        public static final int policy_never_open = 2131296514;
        public static final int custom_center = 2131296396;
        public static final int string_7f0900e5 = 2131296485;
        public static final int string_7f0900e4 = 2131296484;
        public static final int find_car_fail = 2131296670;
        /**
         * Entry 2 (2131296258), between tmp_asdf (1) and tmp_eg (3).
         */
        public static final int cord_number = 2131296258;
        public static final int string_7f0901d1 = 2131296721;
        public static final int string_7f0901d9 = 2131296729;
        public static final int string_7f0901da = 2131296730;
        public static final int string_7f0901d5 = 2131296725;
        public static final int string_7f0901de = 2131296734;
        public static final int string_7f0901d7 = 2131296727;
        public static final int educationText = 2131296731;
        public static final int month = 2131296733;
        public static final int string_7f0901dc = 2131296732;
        public static final int once_every = 2131296723;
        public static final int string_7f0901d4 = 2131296724;
        public static final int auto_authing_action_abstract_social_security = 2131296735;
        public static final int string_7f0901e0 = 2131296736;
        public static final int day = 2131296737;
        public static final int string_7f0901e2 = 2131296738;
        public static final int string_7f0901e5 = 2131296741;
        public static final int string_7f0901e6 = 2131296742;
        public static final int string_7f0901e3 = 2131296739;
        public static final int string_7f0901e4 = 2131296740;
        public static final int custom_online = 2131296718;
        public static final int string_7f0901b8 = 2131296696;
        public static final int string_7f09015d = 2131296605;
        public static final int plz_input = 2131296512;
        public static final int string_7f0901b6 = 2131296694;
        public static final int auto_authing_action_abstract_social_secrity = 2131296691;
        public static final int string_7f0900e6 = 2131296486;
        public static final int bank_card_uncertificated = 2131296483;
        public static final int string_7f090096 = 2131296406;
        public static final int string_7f090097 = 2131296407;
        public static final int no_data = 2131296390;
        public static final int string_7f0900a4 = 2131296420;
        public static final int string_7f090094 = 2131296404;
        public static final int label_bind = 2131296432;
        public static final int first_card_type_tip = 2131296446;
        public static final int history_exchage_fail = 2131296429;
        public static final int string_7f0900c5 = 2131296453;
        public static final int forget_password = 2131296279;
        public static final int motion = 2131296264;
        public static final int social_security = 2131296534;
        public static final int string_7f090048 = 2131296328;
        public static final int not_login = 2131296491;
        public static final int string_7f09005e = 2131296350;
        public static final int save = 2131296641;
        /**
         * Entry 358 (2131296614 − 2131296256), the last string declared, though not the highest
         * value.
         */
        public static final int string_7f090166 = 2131296614;
    }

    /**
     * View ids with type byte 0x08. The forty-five values cover entries 0 to 44 (2131230720 to
     * 2131230764) with no gap. The first nineteen fields hold entries 26 to 44 and the rest hold
     * entries 0 to 25. View.findViewById compares these numbers with the ids of views in a
     * hierarchy and returns the first view it finds with that id, or null if none has it.
     */
    public static final class Ids
    {
        /**
         * 2131230746 − 2131230720 = 26, so this is entry 0x1A, the first of the consecutive run
         * that ends at spacing_line_2 with entry 44.
         */
        public static final int imageview_main = 2131230746;
        public static final int imagebutton_main = 2131230747;
        public static final int img_date = 2131230748;
        public static final int id_7f08001d = 2131230749;
        public static final int textview_date = 2131230750;
        public static final int spacing = 2131230751;
        public static final int image_btn = 2131230752;
        public static final int constraint_layout = 2131230753;
        public static final int run_btn = 2131230754;
        public static final int textviewHint1 = 2131230755;
        public static final int id_7f080024 = 2131230756;
        public static final int textviewHint2 = 2131230757;
        public static final int textviewText = 2131230758;
        public static final int textviewText1 = 2131230759;
        public static final int textviewBtn = 2131230760;
        public static final int textview_status = 2131230761;
        public static final int v4_dialog_button_layout = 2131230762;
        public static final int spacing_top = 2131230763;
        public static final int spacing_line_2 = 2131230764;
        /**
         * Entry 0 of the id type: 2131230720 is 0x7F080000. The following fields count up by one
         * to edittext_main at entry 25.
         */
        public static final int confirmTextview = 2131230720;
        public static final int view_pager = 2131230721;
        public static final int textview = 2131230722;
        public static final int ripple = 2131230723;
        public static final int ripple_child = 2131230724;
        public static final int headerview_listview = 2131230725;
        public static final int imageview = 2131230726;
        public static final int imageview_tip = 2131230727;
        public static final int progressBar1 = 2131230728;
        public static final int progressBar = 2131230729;
        public static final int headerview_listview_arrow = 2131230730;
        public static final int headerview_listview_text = 2131230731;
        public static final int headerview_listview_progress = 2131230732;
        public static final int headerview_listview_time_flag = 2131230733;
        public static final int headerview_listview_time = 2131230734;
        public static final int headerview_listview_time_flag1 = 2131230735;
        public static final int headerview_listview_time1 = 2131230736;
        public static final int circularProgressBar = 2131230737;
        public static final int indicator = 2131230738;
        public static final int footerview_listview = 2131230739;
        public static final int footerview_listview_dot = 2131230740;
        public static final int footerview_listview_text = 2131230741;
        public static final int pull_to_refresh_image = 2131230742;
        public static final int layout_main = 2131230743;
        public static final int listview_main = 2131230744;
        /**
         * Entry 25 (2131230745), adjoining imageview_main's entry 26 at the top of the class, so
         * the whole range has no entry skipped.
         */
        public static final int edittext_main = 2131230745;
    }

    /**
     * Drawable resource ids with type byte 0x02: 405 fields from 2130837504 (0x7F020000, entry 0)
     * upward, declared in loosely ordered runs. Resolving one, for example through
     * Resources.getDrawable or ContextCompat.getDrawable, gives whatever the resource table holds
     * for the entry. The int itself carries no image data.
     */
    public static final class Drawables
    {
        /**
         * 2130837530 − 2130837504 = 26, so this is entry 0x1A. It opens a consecutive run through
         * circle_background_tiny at entry 51.
         */
        public static final int button_left = 2130837530;
        public static final int button_left_pressed = 2130837531;
        public static final int button_right = 2130837532;
        public static final int button_right_pressed = 2130837533;
        public static final int card_angle = 2130837534;
        public static final int card_background = 2130837535;
        public static final int card_background_2 = 2130837536;
        public static final int card_corner_1 = 2130837537;
        public static final int card_corner_2 = 2130837538;
        public static final int card_corner_3 = 2130837539;
        public static final int card_corner_4 = 2130837540;
        public static final int card_loan_head = 2130837541;
        public static final int check_select = 2130837542;
        public static final int check_unselect = 2130837543;
        public static final int checkbox_btn_checked_focus_holo_light = 2130837544;
        public static final int checkbox_btn_checked_holo_light = 2130837545;
        public static final int checkbox_btn_focus_holo_light = 2130837546;
        public static final int checkbox_btn_unchecked_focus_holo_light = 2130837547;
        public static final int checkbox_btn_unchecked_holo_light = 2130837548;
        public static final int checkbox_checked_selected_d = 2130837549;
        public static final int checkbox_unchecked_selected_d = 2130837550;
        public static final int circle_angle = 2130837551;
        public static final int circle_background = 2130837552;
        public static final int circle_background_2 = 2130837553;
        public static final int circle_background_big = 2130837554;
        public static final int circle_background_tiny = 2130837555;
        /**
         * Entry 0 of the drawable type. The next line jumps to corner_copy7 at entry 78
         * (2130837582), so neighbouring lines need not be neighbouring entries.
         */
        public static final int border = 2130837504;
        public static final int corner_copy7 = 2130837582;
        public static final int corner_copy8 = 2130837583;
        public static final int corner_copy9 = 2130837584;
        public static final int corner_moun1 = 2130837585;
        public static final int corner_mouns2 = 2130837586;
        public static final int corner_mouns3 = 2130837587;
        public static final int corner_mouns4 = 2130837588;
        public static final int desk_exclamation = 2130837589;
        public static final int dialog_loading_icon = 2130837590;
        public static final int dialog_loading_icon_white = 2130837591;
        public static final int dialog_path_chooser_file = 2130837592;
        public static final int dialog_path_chooser_folder = 2130837593;
        public static final int dialog_path_chooser_home = 2130837594;
        public static final int dialog_path_chooser_up = 2130837595;
        public static final int divide_h_alpha = 2130837596;
        public static final int divide_h_alpha_transparent_to_grey = 2130837597;
        public static final int divide_h_grey = 2130837598;
        public static final int divide_h_grey_transparent_to_grey = 2130837599;
        public static final int divide_h_grey_transparent_to_grey_large = 2130837600;
        public static final int divide_h_light_grey = 2130837601;
        public static final int divide_h_red = 2130837602;
        public static final int divide_v_grey = 2130837603;
        public static final int divide_v_light_grey = 2130837604;
        public static final int drawable_circle_background = 2130837605;
        public static final int edit_filed_error_background = 2130837606;
        public static final int edit_filled_background = 2130837607;
        /**
         * Entry 52 (2130837556), right after circle_background_tiny's 51. The run continues to
         * corner_copy6 at entry 77, just below corner_copy7's 78.
         */
        public static final int back_arrow_icon = 2130837556;
        public static final int back_arrow_icon_selected = 2130837557;
        public static final int bg_address_click = 2130837558;
        public static final int bg_address_normal = 2130837559;
        public static final int bg_detail = 2130837560;
        public static final int bindcard_title = 2130837561;
        public static final int button = 2130837562;
        public static final int button_alpha_bg = 2130837563;
        public static final int corner_1 = 2130837564;
        public static final int corner_10 = 2130837565;
        public static final int corner_11 = 2130837566;
        public static final int corner_12 = 2130837567;
        public static final int corner_13 = 2130837568;
        public static final int corner_2 = 2130837569;
        public static final int corner_3 = 2130837570;
        public static final int corner_4 = 2130837571;
        public static final int corner_5 = 2130837572;
        public static final int corner_6 = 2130837573;
        public static final int corner_7 = 2130837574;
        public static final int corner_8 = 2130837575;
        public static final int corner_copy = 2130837576;
        public static final int corner_copy2 = 2130837577;
        public static final int corner_copy3 = 2130837578;
        public static final int corner_copy4 = 2130837579;
        public static final int corner_copy5 = 2130837580;
        public static final int corner_copy6 = 2130837581;
        /**
         * Entry 1 (2130837505). Each of the low entries 1 to 6 is declared alone between larger
         * runs: account is 2, drawable_7f020003 is 3, drawable_7f020004 is 4, angle_background is
         * 5 and angle_1 is 6.
         */
        public static final int bg_address_detail_normal = 2130837505;
        public static final int interval_15 = 2130837634;
        public static final int interval_16 = 2130837635;
        public static final int interval_2 = 2130837636;
        public static final int interval_3 = 2130837637;
        public static final int interval_4 = 2130837638;
        public static final int interval_5 = 2130837639;
        public static final int interval_6 = 2130837640;
        public static final int interval_7 = 2130837641;
        public static final int interval_8 = 2130837642;
        public static final int interval_9 = 2130837643;
        public static final int ioc_back_bg = 2130837644;
        public static final int ios_check_button = 2130837645;
        public static final int ios_check_false = 2130837646;
        public static final int ios_check_true = 2130837647;
        public static final int item_divide_grey = 2130837648;
        public static final int left_angle_1 = 2130837649;
        public static final int left_angle_2 = 2130837650;
        public static final int left_boba_bg = 2130837651;
        public static final int left_white_boba_bg = 2130837652;
        public static final int ljt_list_arrow = 2130837653;
        public static final int ljt_loan_bg1 = 2130837654;
        public static final int ljt_loan_bg2 = 2130837655;
        public static final int ljt_loan_bg3 = 2130837656;
        public static final int ljt_loan_bg4 = 2130837657;
        public static final int ljt_loan_bg5 = 2130837658;
        public static final int ljt_loan_bg6 = 2130837659;
        public static final int eye_remote = 2130837608;
        public static final int fail = 2130837609;
        public static final int financial_card_button_selector = 2130837610;
        public static final int financial_card_point_selected = 2130837611;
        public static final int financial_card_point_unselected = 2130837612;
        public static final int foundation = 2130837613;
        public static final int gender_selected_female = 2130837614;
        public static final int gender_selected_male = 2130837615;
        public static final int gender_unselected_female = 2130837616;
        public static final int gender_unselected_male = 2130837617;
        public static final int halfcrette = 2130837618;
        public static final int grey_background = 2130837619;
        public static final int half_corner_blue_button = 2130837620;
        public static final int half_corner_orange_button = 2130837621;
        public static final int help_icon = 2130837622;
        public static final int help_icon_selected = 2130837623;
        public static final int icon_641 = 2130837624;
        public static final int image_error = 2130837625;
        public static final int indicator_bg_bottom = 2130837626;
        public static final int indicator_bg_top = 2130837627;
        public static final int interval_1 = 2130837628;
        public static final int interval_10 = 2130837629;
        public static final int interval_11 = 2130837630;
        public static final int interval_12 = 2130837631;
        public static final int interval_13 = 2130837632;
        public static final int interval_14 = 2130837633;
        /**
         * Entry 2 (2130837506 − 2130837504).
         */
        public static final int account = 2130837506;
        public static final int right_angle_2 = 2130837686;
        public static final int right_boba_bg = 2130837687;
        public static final int right_white_boba_bg = 2130837688;
        public static final int rightboba = 2130837689;
        public static final int rs__grant_permission = 2130837690;
        public static final int rs__reject_permission = 2130837691;
        public static final int score_level_1 = 2130837692;
        public static final int score_level_2 = 2130837693;
        public static final int score_level_3 = 2130837694;
        public static final int scrollbar_vertical_track = 2130837695;
        public static final int security_button_select = 2130837696;
        public static final int security_button_selected = 2130837697;
        public static final int security_button_selected_d = 2130837698;
        public static final int security_button_unselect = 2130837699;
        public static final int security_button_unselect2 = 2130837700;
        public static final int security_button_unselected = 2130837701;
        public static final int security_button_unselected_d = 2130837702;
        public static final int selectionbox_checkbox = 2130837703;
        public static final int selectionbox_checkbox_checked = 2130837704;
        public static final int selectionbox_checkbox_focus = 2130837705;
        public static final int setting_hand_gesture = 2130837706;
        public static final int setting_mail = 2130837707;
        public static final int setting_money = 2130837708;
        public static final int setting_phone = 2130837709;
        public static final int setting_service_phone = 2130837710;
        public static final int show_question = 2130837711;
        public static final int ljt_loan_bg7 = 2130837660;
        public static final int ljt_loan_bg8 = 2130837661;
        public static final int ljt_loan_bg_left = 2130837662;
        public static final int ljt_loan_bg_right = 2130837663;
        public static final int market = 2130837664;
        public static final int middle_angle = 2130837665;
        public static final int next_step_icon = 2130837666;
        public static final int open_exhibition = 2130837667;
        public static final int open_exhibition_selected = 2130837668;
        public static final int packet = 2130837669;
        public static final int page = 2130837670;
        public static final int page_background = 2130837671;
        public static final int picture_close = 2130837672;
        public static final int pie_185to250 = 2130837673;
        public static final int pie_1to60 = 2130837674;
        public static final int pie_250to275 = 2130837675;
        public static final int pie_275to300 = 2130837676;
        public static final int pie_300to325 = 2130837677;
        public static final int pie_325to350 = 2130837678;
        public static final int pie_350to360 = 2130837679;
        public static final int pie_60to85 = 2130837680;
        public static final int pie_85to100 = 2130837681;
        public static final int pie_lining = 2130837682;
        public static final int point_keybord_solid = 2130837683;
        public static final int progressbar_vertical = 2130837684;
        public static final int right_angle_1 = 2130837685;
        /**
         * Entry 3 (2130837507).
         */
        public static final int drawable_7f020003 = 2130837507;
        public static final int top_background = 2130837738;
        public static final int touxiang = 2130837739;
        public static final int top_boba_bg = 2130837740;
        public static final int top_white_boba_bg = 2130837741;
        public static final int v1_need_card_icon = 2130837742;
        public static final int v1_point_icon = 2130837743;
        public static final int vector_hongbao = 2130837744;
        public static final int vector_kefu = 2130837745;
        public static final int v4_dialog_holo_dark_frame = 2130837746;
        public static final int v4_dialog_holo_light_frame = 2130837747;
        public static final int v7_progress_indeterminate_horizontal_holo_dark = 2130837748;
        public static final int v7_progress_indeterminate_horizontal_holo_light = 2130837749;
        public static final int variance_1 = 2130837750;
        public static final int variance_2 = 2130837751;
        public static final int variance_3 = 2130837752;
        public static final int variance_4 = 2130837753;
        public static final int variance_line_background = 2130837754;
        public static final int water_ripple = 2130837755;
        public static final int wifi = 2130837756;
        public static final int yanbao = 2130837757;
        public static final int widget_divider_vertical_edittext = 2130837758;
        public static final int xlistview_arrow = 2130837759;
        public static final int zhifubao = 2130837760;
        public static final int zoom_photo = 2130837761;
        /**
         * Entry 258 (2130837762 − 2130837504). The next field, drawable_7f020103, is entry 259
         * (0x103).
         */
        public static final int ic_union_pay = 2130837762;
        public static final int drawable_7f020103 = 2130837763;
        public static final int show_question_selected = 2130837712;
        public static final int spacing_1_2 = 2130837713;
        public static final int spacing_1px = 2130837714;
        public static final int spacing_1px_gray = 2130837715;
        public static final int spacing_1px_white = 2130837716;
        public static final int spacing_3px = 2130837717;
        public static final int spacing_3px_white_65 = 2130837718;
        public static final int spacing_5px = 2130837719;
        public static final int spacing_5px_white_65 = 2130837720;
        public static final int spacing_media = 2130837721;
        public static final int spacing_media_white_65 = 2130837722;
        public static final int spacing_media_white_95 = 2130837723;
        public static final int spacing_media_white_line = 2130837724;
        public static final int spacing_small_1_2 = 2130837725;
        public static final int spacing_small_1_4 = 2130837726;
        public static final int spacing_small_2_2 = 2130837727;
        public static final int spacing_small_2_4 = 2130837728;
        public static final int spacing_small_3_4 = 2130837729;
        public static final int square_pring = 2130837730;
        public static final int star_level_2 = 2130837731;
        public static final int star_level_3 = 2130837732;
        public static final int star_level_4 = 2130837733;
        public static final int submit_btn_background = 2130837734;
        public static final int submit_btn_background_normal = 2130837735;
        public static final int submit_btn_background_selected = 2130837736;
        public static final int tab_indicator = 2130837737;
        /**
         * Entry 4 (2130837508).
         */
        public static final int drawable_7f020004 = 2130837508;
        public static final int drawable_7f02011e = 2130837790;
        public static final int drawable_7f02011f = 2130837791;
        /**
         * Entry 288 (2130837792). If the stored drawable is a state list, the image shown depends
         * on the view's current state, so the drawable can look different as the view's state
         * changes.
         */
        public static final int listview_selector = 2130837792;
        public static final int listview_selector_cet = 2130837793;
        public static final int drawable_7f020122 = 2130837794;
        public static final int drawable_7f020123 = 2130837795;
        public static final int drawable_7f020124 = 2130837796;
        public static final int drawable_7f020125 = 2130837797;
        public static final int drawable_7f020126 = 2130837798;
        public static final int drawable_7f020127 = 2130837799;
        public static final int drawable_7f020128 = 2130837800;
        public static final int money_circle = 2130837801;
        public static final int money_mask = 2130837802;
        public static final int money_progress_background = 2130837803;
        public static final int money_rect = 2130837804;
        public static final int drawable_7f02012d = 2130837805;
        public static final int drawable_7f02012e = 2130837806;
        public static final int drawable_7f02012f = 2130837807;
        public static final int drawable_7f020130 = 2130837808;
        public static final int drawable_7f020131 = 2130837809;
        public static final int drawable_7f020132 = 2130837810;
        public static final int drawable_7f020133 = 2130837811;
        public static final int drawable_7f020134 = 2130837812;
        public static final int drawable_7f020135 = 2130837813;
        public static final int drawable_7f020136 = 2130837814;
        public static final int drawable_7f020137 = 2130837815;
        public static final int drawable_7f020104 = 2130837764;
        public static final int drawable_7f020105 = 2130837765;
        public static final int drawable_7f020106 = 2130837766;
        public static final int drawable_7f020107 = 2130837767;
        public static final int ic_wechat_pay = 2130837768;
        public static final int drawable_7f020109 = 2130837769;
        public static final int drawable_7f02010a = 2130837770;
        public static final int icon_advisor = 2130837771;
        public static final int drawable_7f02010c = 2130837772;
        public static final int drawable_7f02010d = 2130837773;
        public static final int drawable_7f02010e = 2130837774;
        public static final int drawable_7f02010f = 2130837775;
        public static final int drawable_7f020110 = 2130837776;
        public static final int drawable_7f020111 = 2130837777;
        public static final int drawable_7f020112 = 2130837778;
        public static final int drawable_7f020113 = 2130837779;
        public static final int drawable_7f020114 = 2130837780;
        public static final int drawable_7f020115 = 2130837781;
        public static final int drawable_7f020116 = 2130837782;
        public static final int legend_icon = 2130837783;
        public static final int drawable_7f020118 = 2130837784;
        public static final int drawable_7f020119 = 2130837785;
        public static final int license_pic = 2130837786;
        public static final int line_long = 2130837787;
        public static final int drawable_7f02011c = 2130837788;
        public static final int drawable_7f02011d = 2130837789;
        /**
         * Entry 5 (2130837509).
         */
        public static final int angle_background = 2130837509;
        public static final int more_back = 2130837842;
        public static final int drawable_7f020153 = 2130837843;
        public static final int drawable_7f020154 = 2130837844;
        public static final int drawable_7f020155 = 2130837845;
        public static final int drawable_7f020156 = 2130837846;
        public static final int drawable_7f020157 = 2130837847;
        public static final int drawable_7f020158 = 2130837848;
        public static final int drawable_7f020159 = 2130837849;
        public static final int drawable_7f02015a = 2130837850;
        public static final int drawable_7f02015b = 2130837851;
        public static final int drawable_7f02015c = 2130837852;
        public static final int drawable_7f02015d = 2130837853;
        public static final int drawable_7f02015e = 2130837854;
        public static final int drawable_7f02015f = 2130837855;
        public static final int drawable_7f020160 = 2130837856;
        public static final int drawable_7f020161 = 2130837857;
        public static final int drawable_7f020162 = 2130837858;
        public static final int drawable_7f020163 = 2130837859;
        public static final int drawable_7f020164 = 2130837860;
        public static final int drawable_7f020165 = 2130837861;
        public static final int drawable_7f020166 = 2130837862;
        public static final int drawable_7f020167 = 2130837863;
        public static final int drawable_7f020168 = 2130837864;
        public static final int drawable_7f020169 = 2130837865;
        public static final int drawable_7f02016a = 2130837866;
        public static final int drawable_7f02016b = 2130837867;
        public static final int drawable_7f020138 = 2130837816;
        public static final int drawable_7f020139 = 2130837817;
        public static final int drawable_7f02013a = 2130837818;
        public static final int drawable_7f02013b = 2130837819;
        public static final int drawable_7f02013c = 2130837820;
        public static final int drawable_7f02013d = 2130837821;
        public static final int drawable_7f02013e = 2130837822;
        public static final int drawable_7f02013f = 2130837823;
        public static final int drawable_7f020140 = 2130837824;
        public static final int drawable_7f020141 = 2130837825;
        public static final int drawable_7f020142 = 2130837826;
        public static final int drawable_7f020143 = 2130837827;
        public static final int drawable_7f020144 = 2130837828;
        public static final int drawable_7f020145 = 2130837829;
        public static final int drawable_7f020146 = 2130837830;
        public static final int drawable_7f020147 = 2130837831;
        public static final int drawable_7f020148 = 2130837832;
        public static final int drawable_7f020149 = 2130837833;
        public static final int drawable_7f02014a = 2130837834;
        public static final int drawable_7f02014b = 2130837835;
        public static final int drawable_7f02014c = 2130837836;
        public static final int drawable_7f02014d = 2130837837;
        public static final int drawable_7f02014e = 2130837838;
        public static final int drawable_7f02014f = 2130837839;
        public static final int drawable_7f020150 = 2130837840;
        public static final int drawable_7f020151 = 2130837841;
        /**
         * Entry 6 (2130837510).
         */
        public static final int angle_1 = 2130837510;
        public static final int drawable_7f020186 = 2130837894;
        public static final int point_icon_gray = 2130837895;
        public static final int point_icon_orange = 2130837896;
        public static final int drawable_7f020189 = 2130837897;
        public static final int pop_up_failure_fork = 2130837898;
        public static final int pop_up_failure_icon = 2130837899;
        public static final int pop_up_success_icon = 2130837900;
        public static final int progress_bar_bg = 2130837901;
        public static final int progress_bg = 2130837902;
        public static final int progress_spot = 2130837903;
        public static final int drawable_7f020190 = 2130837904;
        public static final int drawable_7f020191 = 2130837905;
        public static final int drawable_7f020192 = 2130837906;
        public static final int drawable_7f020193 = 2130837907;
        /**
         * Entry 404: 2130837908 − 2130837504 = 404, or 0x194.
         */
        public static final int drawable_7f020194 = 2130837908;
        public static final int drawable_7f02016c = 2130837868;
        public static final int drawable_7f02016d = 2130837869;
        public static final int drawable_7f02016e = 2130837870;
        public static final int drawable_7f02016f = 2130837871;
        public static final int drawable_7f020170 = 2130837872;
        public static final int drawable_7f020171 = 2130837873;
        public static final int drawable_7f020172 = 2130837874;
        public static final int drawable_7f020173 = 2130837875;
        public static final int drawable_7f020174 = 2130837876;
        public static final int drawable_7f020175 = 2130837877;
        public static final int drawable_7f020176 = 2130837878;
        public static final int drawable_7f020177 = 2130837879;
        public static final int drawable_7f020178 = 2130837880;
        public static final int drawable_7f020179 = 2130837881;
        public static final int drawable_7f02017a = 2130837882;
        public static final int drawable_7f02017b = 2130837883;
        public static final int drawable_7f02017c = 2130837884;
        public static final int drawable_7f02017d = 2130837885;
        public static final int drawable_7f02017e = 2130837886;
        public static final int drawable_7f02017f = 2130837887;
        public static final int drawable_7f020180 = 2130837888;
        public static final int drawable_7f020181 = 2130837889;
        public static final int drawable_7f020182 = 2130837890;
        public static final int drawable_7f020183 = 2130837891;
        public static final int drawable_7f020184 = 2130837892;
        public static final int drawable_7f020185 = 2130837893;
        /**
         * Entry 7 (2130837511). From here the values rise by one per line to arrow_up at entry 25,
         * just below button_left's 26 near the top of the class.
         */
        public static final int angle_2 = 2130837511;
        public static final int angle_3 = 2130837512;
        public static final int angle_4 = 2130837513;
        public static final int angle_5 = 2130837514;
        public static final int angle_6 = 2130837515;
        public static final int angle_7 = 2130837516;
        public static final int angle_8 = 2130837517;
        public static final int angle_9 = 2130837518;
        public static final int angle_10 = 2130837519;
        public static final int angle_11 = 2130837520;
        public static final int angle_12 = 2130837521;
        public static final int angle_green_1 = 2130837522;
        public static final int angle_green_2 = 2130837523;
        public static final int apply_result_dlg_right = 2130837524;
        public static final int apply_result_dlg_sad = 2130837525;
        public static final int apply_result_dlg_sending = 2130837526;
        public static final int arrow_1 = 2130837527;
        public static final int arrow_2 = 2130837528;
        /**
         * Entry 25 (2130837529 − 2130837504), the last drawable declared.
         */
        public static final int arrow_up = 2130837529;
    }

    /**
     * Attribute arrays for reading custom view attributes, each paired with int positions into it.
     * Context.obtainStyledAttributes(set, array) returns a TypedArray whose index i holds the
     * value for array[i]. TypedArray getters therefore take the position constants, not the Attrs
     * ids. obtainStyledAttributes expects each array sorted in ascending order, which the three
     * literal arrays here are; adding an id means re-sorting and recomputing every position of
     * that array. A TypedArray should be recycled once read.
     */
    public static final class Styleables
    {
        /** title, iconType, enabled: the R.styleable array aapt makes from attrs.xml. */
        public static final int[] QualificationItemView = R.styleable.QualificationItemView;
        /** tip, value, icon, notice: the R.styleable array aapt makes from attrs.xml. */
        public static final int[] WithDrawConfirmItemView = R.styleable.WithDrawConfirmItemView;
        /**
         * Holds Attrs entries 2, 3 and 4 (progBackColor, circularProgressBarStyle,
         * outerCircleParams) as literal values, in ascending order as obtainStyledAttributes
         * requires.
         */
        public static final int[] UIRippleAttribute = {
            2130771970, 2130771971, 2130771972
        };
        /**
         * Position 2 selects 2130771972, the value of Attrs.outerCircleParams. For example,
         * typedArray.getColor(UIRippleAttribute_rv_color, fallback) reads whatever the layout set
         * for that attribute, or fallback if it set nothing.
         */
        public static final int UIRippleAttribute_rv_color = 2;
        /**
         * Position 1 selects 2130771971, the value of Attrs.circularProgressBarStyle.
         */
        public static final int UIRippleAttribute_rv_framerate = 1;
        /**
         * Position 0 selects 2130771970, the value of Attrs.progBackColor. If the layout leaves
         * that attribute out, a getter called with this index returns the default passed to it.
         */
        public static final int UIRippleAttribute_rv_rippleDuration = 0;
        /**
         * One-element array holding 2130771973, the value of Attrs.outerLineStkWidth.
         */
        public static final int[] circleProgressBarAttr = {
            2130771973
        };
        /**
         * Index 0 is the only valid position in a TypedArray built from circleProgressBarAttr,
         * because that array has length 1.
         */
        public static final int circleProgressBarAttr_outer_line_stk_width = 0;
        /**
         * Attrs entries 6 to 9 (pointColor, outerCircleStyle, point, point1) as literal values, in
         * ascending order.
         */
        public static final int[] outerCircleAttr = {
            2130771974, 2130771975, 2130771976, 2130771977
        };
        /**
         * Position 2 selects 2130771976, the value of Attrs.point.
         */
        public static final int outerCircleAttr_outer_circle_radius = 2;
        /**
         * Position 3, the last valid index of this four-element array, selects 2130771977, the
         * value of Attrs.point1.
         */
        public static final int outerCircleAttr_outer_circle_x = 3;
        /**
         * Position 0 selects 2130771974, the value of Attrs.pointColor.
         */
        public static final int outerCircleAttr_outer_point_color = 0;
        /**
         * Position 1 selects 2130771975, the value of Attrs.outerCircleStyle. A call such as
         * getDimension(outerCircleAttr_outer_point_radius, d) therefore reads that attribute from
         * the layout, or returns d if it is absent.
         */
        public static final int outerCircleAttr_outer_point_radius = 1;
    }

    /**
     * Layout resource ids with type byte 0x03. The 109 fields cover entries 0 to 108 (2130903040
     * to 2130903148) with no gap, in blocks declared out of order. Each id names a compiled layout
     * that LayoutInflater.inflate or Activity.setContentView turns into a tree of views.
     */
    public static final class Layouts
    {
        /**
         * 2130903066 − 2130903040 = 26, so this is entry 0x1A, the first of twenty-six consecutive
         * values ending at entry 51 on layout_7f030033.
         */
        public static final int layout_7f03001a = 2130903066;
        public static final int layout_7f03001b = 2130903067;
        public static final int layout_7f03001c = 2130903068;
        public static final int layout_7f03001d = 2130903069;
        public static final int layout_7f03001e = 2130903070;
        public static final int layout_7f03001f = 2130903071;
        public static final int layout_7f030020 = 2130903072;
        public static final int layout_7f030021 = 2130903073;
        public static final int layout_7f030022 = 2130903074;
        public static final int layout_7f030023 = 2130903075;
        public static final int layout_7f030024 = 2130903076;
        public static final int layout_7f030025 = 2130903077;
        public static final int layout_7f030026 = 2130903078;
        public static final int layout_7f030027 = 2130903079;
        public static final int layout_7f030028 = 2130903080;
        public static final int layout_7f030029 = 2130903081;
        public static final int layout_7f03002a = 2130903082;
        public static final int layout_7f03002b = 2130903083;
        public static final int layout_7f03002c = 2130903084;
        public static final int layout_7f03002d = 2130903085;
        public static final int layout_7f03002e = 2130903086;
        public static final int layout_7f03002f = 2130903087;
        public static final int layout_7f030030 = 2130903088;
        public static final int layout_7f030031 = 2130903089;
        public static final int layout_7f030032 = 2130903090;
        public static final int layout_7f030033 = 2130903091;
        /**
         * Entry 0: 2130903040 is 0x7F030000, declared alone. Entry 1 is layout_7f030001 further
         * down, and entries 2 to 25 close the class.
         */
        public static final int layout_7f030000 = 2130903040;
        /**
         * Entry 78 (2130903118). This run reaches entry 103, and the run after it starts at 52, so
         * the blocks interlock into one unbroken range.
         */
        public static final int layout_7f03004e = 2130903118;
        public static final int layout_7f03004f = 2130903119;
        public static final int layout_7f030050 = 2130903120;
        public static final int layout_7f030051 = 2130903121;
        public static final int layout_7f030052 = 2130903122;
        public static final int layout_7f030053 = 2130903123;
        public static final int layout_7f030054 = 2130903124;
        public static final int layout_7f030055 = 2130903125;
        public static final int layout_7f030056 = 2130903126;
        public static final int layout_7f030057 = 2130903127;
        public static final int layout_7f030058 = 2130903128;
        public static final int layout_7f030059 = 2130903129;
        public static final int layout_7f03005a = 2130903130;
        public static final int layout_7f03005b = 2130903131;
        public static final int layout_7f03005c = 2130903132;
        public static final int layout_7f03005d = 2130903133;
        public static final int layout_7f03005e = 2130903134;
        public static final int layout_7f03005f = 2130903135;
        public static final int layout_7f030060 = 2130903136;
        public static final int layout_7f030061 = 2130903137;
        public static final int layout_7f030062 = 2130903138;
        public static final int layout_7f030063 = 2130903139;
        public static final int layout_7f030064 = 2130903140;
        public static final int layout_7f030065 = 2130903141;
        public static final int layout_7f030066 = 2130903142;
        public static final int layout_7f030067 = 2130903143;
        /**
         * Entry 52 (2130903092), following layout_7f030033's 51 and running up to 77, just below
         * layout_7f03004e's 78.
         */
        public static final int layout_7f030034 = 2130903092;
        public static final int layout_7f030035 = 2130903093;
        public static final int layout_7f030036 = 2130903094;
        public static final int layout_7f030037 = 2130903095;
        public static final int layout_7f030038 = 2130903096;
        public static final int layout_7f030039 = 2130903097;
        public static final int layout_7f03003a = 2130903098;
        public static final int layout_7f03003b = 2130903099;
        public static final int layout_7f03003c = 2130903100;
        public static final int layout_7f03003d = 2130903101;
        public static final int layout_7f03003e = 2130903102;
        public static final int layout_7f03003f = 2130903103;
        public static final int layout_7f030040 = 2130903104;
        public static final int layout_7f030041 = 2130903105;
        public static final int layout_7f030042 = 2130903106;
        public static final int layout_7f030043 = 2130903107;
        public static final int layout_7f030044 = 2130903108;
        public static final int layout_7f030045 = 2130903109;
        public static final int layout_7f030046 = 2130903110;
        public static final int layout_7f030047 = 2130903111;
        public static final int layout_7f030048 = 2130903112;
        public static final int layout_7f030049 = 2130903113;
        public static final int layout_7f03004a = 2130903114;
        public static final int layout_7f03004b = 2130903115;
        public static final int layout_7f03004c = 2130903116;
        public static final int layout_7f03004d = 2130903117;
        /**
         * Entry 1 (2130903041), between layout_7f030000 (0) and layout_7f030002 (2).
         */
        public static final int layout_7f030001 = 2130903041;
        /**
         * Entries 104 to 108 (2130903144 to 2130903148), the top of the layout range, directly
         * after the run ending at 103.
         */
        public static final int layout_7f030068 = 2130903144;
        public static final int layout_7f030069 = 2130903145;
        public static final int layout_7f03006a = 2130903146;
        public static final int layout_7f03006b = 2130903147;
        public static final int layout_7f03006c = 2130903148;
        /**
         * Entry 2 (2130903042). The values rise by one per line to the end of the class at entry
         * 25.
         */
        public static final int layout_7f030002 = 2130903042;
        public static final int layout_7f030003 = 2130903043;
        public static final int layout_7f030004 = 2130903044;
        public static final int layout_7f030005 = 2130903045;
        public static final int layout_7f030006 = 2130903046;
        public static final int layout_7f030007 = 2130903047;
        public static final int layout_7f030008 = 2130903048;
        public static final int layout_7f030009 = 2130903049;
        public static final int layout_7f03000a = 2130903050;
        public static final int layout_7f03000b = 2130903051;
        public static final int layout_7f03000c = 2130903052;
        public static final int layout_7f03000d = 2130903053;
        public static final int layout_7f03000e = 2130903054;
        public static final int layout_7f03000f = 2130903055;
        public static final int layout_7f030010 = 2130903056;
        public static final int layout_7f030011 = 2130903057;
        public static final int layout_7f030012 = 2130903058;
        public static final int layout_7f030013 = 2130903059;
        public static final int layout_7f030014 = 2130903060;
        public static final int layout_7f030015 = 2130903061;
        public static final int layout_7f030016 = 2130903062;
        public static final int layout_7f030017 = 2130903063;
        public static final int layout_7f030018 = 2130903064;
        /**
         * Entry 25 (2130903065), directly below layout_7f03001a's 26, which closes the range.
         */
        public static final int layout_7f030019 = 2130903065;
    }

    /**
     * Raw resource ids with type byte 0x05: seventy-five fields covering entries 0 to 74
     * (2131034112 to 2131034186) with no gap, declared in scattered runs. A raw resource is
     * packaged without processing and is read as a byte stream through Resources.openRawResource.
     * That stream must be closed by the caller.
     */
    public static final class Raws
    {
        /**
         * 2131034137 − 2131034112 = 25, so this is entry 0x19. The values are consecutive through
         * raw_7f05002b at entry 43.
         */
        public static final int raw_7f050019 = 2131034137;
        public static final int raw_7f05001a = 2131034138;
        public static final int raw_7f05001b = 2131034139;
        public static final int raw_7f05001c = 2131034140;
        public static final int raw_7f05001d = 2131034141;
        public static final int raw_7f05001e = 2131034142;
        public static final int raw_7f05001f = 2131034143;
        public static final int raw_7f050020 = 2131034144;
        public static final int raw_7f050021 = 2131034145;
        public static final int raw_7f050022 = 2131034146;
        public static final int raw_7f050023 = 2131034147;
        public static final int raw_7f050024 = 2131034148;
        public static final int raw_7f050025 = 2131034149;
        public static final int raw_7f050026 = 2131034150;
        public static final int raw_7f050027 = 2131034151;
        public static final int raw_7f050028 = 2131034152;
        public static final int raw_7f050029 = 2131034153;
        public static final int raw_7f05002a = 2131034154;
        public static final int raw_7f05002b = 2131034155;
        /**
         * Entry 73 (2131034185), one of three high entries each declared alone; the others are
         * raw_7f05004a at 74 and raw_7f050048 at 72.
         */
        public static final int raw_7f050049 = 2131034185;
        public static final int raw_7f05002c = 2131034156;
        public static final int raw_7f05002d = 2131034157;
        public static final int raw_7f05002e = 2131034158;
        public static final int raw_7f05002f = 2131034159;
        public static final int raw_7f050030 = 2131034160;
        public static final int raw_7f050031 = 2131034161;
        /**
         * Entry 0: 2131034112 is 0x7F050000, declared in the middle of the class.
         */
        public static final int raw_7f050000 = 2131034112;
        public static final int raw_7f050032 = 2131034162;
        public static final int raw_7f050033 = 2131034163;
        public static final int raw_7f050034 = 2131034164;
        public static final int raw_7f050035 = 2131034165;
        public static final int raw_7f050036 = 2131034166;
        public static final int raw_7f050037 = 2131034167;
        public static final int raw_7f050038 = 2131034168;
        public static final int raw_7f050039 = 2131034169;
        /**
         * Entry 74 (2131034186), the highest raw entry.
         */
        public static final int raw_7f05004a = 2131034186;
        public static final int raw_7f05003a = 2131034170;
        public static final int raw_7f05003b = 2131034171;
        public static final int raw_7f05003c = 2131034172;
        public static final int raw_7f05003d = 2131034173;
        public static final int raw_7f05003e = 2131034174;
        public static final int raw_7f05003f = 2131034175;
        public static final int raw_7f050040 = 2131034176;
        public static final int raw_7f050041 = 2131034177;
        public static final int raw_7f050042 = 2131034178;
        public static final int raw_7f050043 = 2131034179;
        public static final int raw_7f050044 = 2131034180;
        public static final int raw_7f050045 = 2131034181;
        public static final int raw_7f050046 = 2131034182;
        public static final int raw_7f050047 = 2131034183;
        /**
         * Entries 1 to 10 (2131034113 to 2131034122) run consecutively from here.
         */
        public static final int raw_7f050001 = 2131034113;
        public static final int raw_7f050002 = 2131034114;
        public static final int raw_7f050003 = 2131034115;
        public static final int raw_7f050004 = 2131034116;
        public static final int raw_7f050005 = 2131034117;
        public static final int raw_7f050006 = 2131034118;
        public static final int raw_7f050007 = 2131034119;
        public static final int raw_7f050008 = 2131034120;
        public static final int raw_7f050009 = 2131034121;
        public static final int raw_7f05000a = 2131034122;
        public static final int raw_7f050048 = 2131034184;
        /**
         * Entry 11 (2131034123). The run ends at raw_7f050018 with entry 24, just below
         * raw_7f050019's 25.
         */
        public static final int raw_7f05000b = 2131034123;
        public static final int raw_7f05000c = 2131034124;
        public static final int raw_7f05000d = 2131034125;
        public static final int raw_7f05000e = 2131034126;
        public static final int raw_7f05000f = 2131034127;
        public static final int raw_7f050010 = 2131034128;
        public static final int raw_7f050011 = 2131034129;
        public static final int raw_7f050012 = 2131034130;
        public static final int raw_7f050013 = 2131034131;
        public static final int raw_7f050014 = 2131034132;
        public static final int raw_7f050015 = 2131034133;
        public static final int raw_7f050016 = 2131034134;
        public static final int raw_7f050017 = 2131034135;
        /**
         * Entry 24 (2131034136 − 2131034112), the last raw field declared.
         */
        public static final int raw_7f050018 = 2131034136;
    }

    /**
     * Animation resource ids with type byte 0x04: thirty fields covering entries 0 to 29
     * (2130968576 to 2130968605) with no gap. The first four fields hold entries 26 to 29 and the
     * rest hold entries 0 to 25. AnimationUtils.loadAnimation takes such an id and builds an
     * Animation from the compiled XML.
     */
    public static final class Anims
    {
        /**
         * 2130968602 − 2130968576 = 26, so this is entry 0x1A, the first of four consecutive
         * values.
         */
        public static final int anim_7f04001a = 2130968602;
        public static final int anim_7f04001b = 2130968603;
        public static final int anim_7f04001c = 2130968604;
        /**
         * Entry 29 (2130968605), the highest anim entry.
         */
        public static final int anim_7f04001d = 2130968605;
        /**
         * Entry 0: 2130968576 is 0x7F040000. The following fields count up by one to entry 25.
         */
        public static final int anim_7f040000 = 2130968576;
        public static final int anim_7f040001 = 2130968577;
        public static final int anim_7f040002 = 2130968578;
        public static final int anim_7f040003 = 2130968579;
        public static final int anim_7f040004 = 2130968580;
        public static final int anim_7f040005 = 2130968581;
        public static final int anim_7f040006 = 2130968582;
        public static final int anim_7f040007 = 2130968583;
        public static final int anim_7f040008 = 2130968584;
        public static final int anim_7f040009 = 2130968585;
        public static final int anim_7f04000a = 2130968586;
        public static final int anim_7f04000b = 2130968587;
        public static final int anim_7f04000c = 2130968588;
        public static final int anim_7f04000d = 2130968589;
        public static final int anim_7f04000e = 2130968590;
        public static final int anim_7f04000f = 2130968591;
        public static final int anim_7f040010 = 2130968592;
        public static final int anim_7f040011 = 2130968593;
        public static final int anim_7f040012 = 2130968594;
        public static final int anim_7f040013 = 2130968595;
        public static final int anim_7f040014 = 2130968596;
        public static final int anim_7f040015 = 2130968597;
        public static final int anim_7f040016 = 2130968598;
        public static final int anim_7f040017 = 2130968599;
        public static final int anim_7f040018 = 2130968600;
        /**
         * Entry 25 (2130968601), immediately below anim_7f04001a's 26, so the two blocks meet with
         * nothing skipped.
         */
        public static final int anim_7f040019 = 2130968601;
    }
}
