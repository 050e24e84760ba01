/*
 * Defines view id constants: five literal series with one field per letter, then aliases copied
 * from R.id. The literal series occupy separate, non-overlapping value bands, and values rise with
 * the letter inside each series, so no two literal fields share a value.
 */
package app.generated;

import com.live.pusa.peri.R;

public final class ViewIds {

    /**
     * Upper-case series: viewIdA is 2131296641 and values climb through every letter to viewIdZ at
     * 2131296909. These literals are compile-time constants, so the compiler copies them into
     * referencing classes; changing one means recompiling those classes.
     */
    public static final int viewIdA = 2131296641;

    /**
     * The 0-suffixed upper-case series runs from 2131297151 for A0 to 2131297247 for Z0, above
     * every value of the lower-case 0-suffixed series.
     */
    public static final int viewIdA0 = 2131297151;

    /**
     * Lower-case series: 2131296358 for LowerA up to 2131296629 for LowerZ, all below viewIdA, the
     * lowest upper-case value.
     */
    public static final int viewIdLowerA = 2131296358;

    /**
     * Lower-case 0-suffixed series: 2131296920 for LowerA0 up to 2131297149 for LowerZ0, between
     * the upper-case and the 0-suffixed upper-case bands.
     */
    public static final int viewIdLowerA0 = 2131296920;

    /**
     * The lower-case 1-suffixed series exists only for letters A to K, eleven fields from
     * 2131297252 to 2131297296, the highest literal band.
     */
    public static final int viewIdLowerA1 = 2131297252;

    /**
     * viewIdB is viewIdA plus one, but later gaps vary (viewIdC is 20 above viewIdB), so no value
     * here can be derived from a neighbour by arithmetic.
     */
    public static final int viewIdB = 2131296642;

    public static final int viewIdB0 = 2131297163;

    public static final int viewIdLowerB = 2131296367;

    public static final int viewIdLowerB0 = 2131296924;

    public static final int viewIdLowerB1 = 2131297254;

    public static final int viewIdC = 2131296662;

    public static final int viewIdC0 = 2131297178;

    public static final int viewIdLowerC = 2131296379;

    public static final int viewIdLowerC0 = 2131296949;

    public static final int viewIdLowerC1 = 2131297256;

    public static final int viewIdD = 2131296664;

    public static final int viewIdD0 = 2131297188;

    public static final int viewIdLowerD = 2131296389;

    /**
     * The lower-case 0-suffixed series jumps from 2131296949 for LowerC0 to 2131297069 here, then
     * steps by exactly one through LowerM0 at 2131297078.
     */
    public static final int viewIdLowerD0 = 2131297069;

    public static final int viewIdLowerD1 = 2131297257;

    public static final int viewIdE = 2131296667;

    public static final int viewIdE0 = 2131297191;

    public static final int viewIdLowerE = 2131296392;

    public static final int viewIdLowerE0 = 2131297070;

    public static final int viewIdLowerE1 = 2131297268;

    public static final int viewIdF = 2131296669;

    public static final int viewIdF0 = 2131297196;

    public static final int viewIdLowerF = 2131296393;

    public static final int viewIdLowerF0 = 2131297071;

    public static final int viewIdLowerF1 = 2131297274;

    public static final int viewIdG = 2131296673;

    public static final int viewIdG0 = 2131297206;

    public static final int viewIdLowerG = 2131296408;

    public static final int viewIdLowerG0 = 2131297072;

    public static final int viewIdLowerG1 = 2131297276;

    public static final int viewIdH = 2131296676;

    public static final int viewIdH0 = 2131297208;

    public static final int viewIdLowerH = 2131296409;

    public static final int viewIdLowerH0 = 2131297073;

    public static final int viewIdLowerH1 = 2131297278;

    public static final int viewIdI = 2131296677;

    public static final int viewIdI0 = 2131297209;

    public static final int viewIdLowerI = 2131296410;

    public static final int viewIdLowerI0 = 2131297074;

    public static final int viewIdLowerI1 = 2131297281;

    public static final int viewIdJ = 2131296678;

    public static final int viewIdJ0 = 2131297210;

    public static final int viewIdLowerJ = 2131296412;

    public static final int viewIdLowerJ0 = 2131297075;

    public static final int viewIdLowerJ1 = 2131297292;

    public static final int viewIdK = 2131296682;

    public static final int viewIdK0 = 2131297211;

    public static final int viewIdLowerK = 2131296413;

    public static final int viewIdLowerK0 = 2131297076;

    public static final int viewIdLowerK1 = 2131297296;

    public static final int viewIdL = 2131296685;

    public static final int viewIdL0 = 2131297212;

    public static final int viewIdLowerL = 2131296414;

    public static final int viewIdLowerL0 = 2131297077;

    /**
     * From L onward there is no 1-suffixed lower-case field, so each letter has four fields
     * instead of five.
     */
    public static final int viewIdM = 2131296696;

    public static final int viewIdM0 = 2131297218;

    public static final int viewIdLowerM = 2131296418;

    public static final int viewIdLowerM0 = 2131297078;

    public static final int viewIdN = 2131296699;

    public static final int viewIdN0 = 2131297221;

    public static final int viewIdLowerN = 2131296419;

    public static final int viewIdLowerN0 = 2131297082;

    public static final int viewIdO = 2131296703;

    public static final int viewIdO0 = 2131297224;

    public static final int viewIdLowerO = 2131296421;

    public static final int viewIdLowerO0 = 2131297103;

    public static final int viewIdP = 2131296725;

    public static final int viewIdP0 = 2131297227;

    public static final int viewIdLowerP = 2131296426;

    public static final int viewIdLowerP0 = 2131297106;

    public static final int viewIdQ = 2131296729;

    public static final int viewIdQ0 = 2131297228;

    public static final int viewIdLowerQ = 2131296437;

    public static final int viewIdLowerQ0 = 2131297108;

    public static final int viewIdR = 2131296793;

    public static final int viewIdR0 = 2131297229;

    public static final int viewIdLowerR = 2131296479;

    public static final int viewIdLowerR0 = 2131297113;

    public static final int viewIdS = 2131296794;

    public static final int viewIdS0 = 2131297230;

    public static final int viewIdLowerS = 2131296501;

    public static final int viewIdLowerS0 = 2131297115;

    public static final int viewIdT = 2131296795;

    public static final int viewIdT0 = 2131297234;

    public static final int viewIdLowerT = 2131296539;

    public static final int viewIdLowerT0 = 2131297120;

    public static final int viewIdU = 2131296796;

    public static final int viewIdU0 = 2131297241;

    public static final int viewIdLowerU = 2131296569;

    public static final int viewIdLowerU0 = 2131297126;

    public static final int viewIdV = 2131296797;

    public static final int viewIdV0 = 2131297243;

    public static final int viewIdLowerV = 2131296593;

    public static final int viewIdLowerV0 = 2131297133;

    public static final int viewIdW = 2131296804;

    public static final int viewIdW0 = 2131297244;

    public static final int viewIdLowerW = 2131296608;

    public static final int viewIdLowerW0 = 2131297135;

    /**
     * Widest gap in the upper-case series: viewIdW is 2131296804 and viewIdX is 2131296901.
     */
    public static final int viewIdX = 2131296901;

    public static final int viewIdX0 = 2131297245;

    public static final int viewIdLowerX = 2131296611;

    public static final int viewIdLowerX0 = 2131297142;

    public static final int viewIdY = 2131296903;

    public static final int viewIdY0 = 2131297246;

    public static final int viewIdLowerY = 2131296617;

    public static final int viewIdLowerY0 = 2131297145;

    public static final int viewIdZ = 2131296909;

    public static final int viewIdZ0 = 2131297247;

    public static final int viewIdLowerZ = 2131296629;

    public static final int viewIdLowerZ0 = 2131297149;

    /**
     * Each alias copies the R.id field of the same name, so its value follows the resource build
     * instead of a literal written here.
     */
    public static final int accountButton = R.id.accountButton;
    public static final int avatar = R.id.avatar;
    public static final int bannerLeftImage = R.id.bannerLeftImage;
    public static final int bannerRightImage = R.id.bannerRightImage;
    public static final int bannerView = R.id.bannerView;
    public static final int bar_page_loading = R.id.bar_page_loading;
    public static final int callAction = R.id.callAction;
    public static final int callButton = R.id.callButton;
    public static final int callTime = R.id.callTime;
    public static final int chargePerMin = R.id.chargePerMin;
    public static final int chatButton = R.id.chatButton;
    public static final int clearButton = R.id.clearButton;
    public static final int closeButton = R.id.closeButton;
    public static final int emptyImage = R.id.emptyImage;
    public static final int emptyText = R.id.emptyText;
    public static final int facebookButton = R.id.facebookButton;
    public static final int genderAge = R.id.genderAge;
    public static final int googleButton = R.id.googleButton;
    public static final int headerContainer = R.id.headerContainer;
    public static final int loginButton = R.id.loginButton;
    public static final int loginContainer = R.id.loginContainer;
    public static final int loginStub = R.id.loginStub;
    public static final int loginView = R.id.loginView;
    public static final int nameInput = R.id.nameInput;
    public static final int nickname = R.id.nickname;
    public static final int onlineStatus = R.id.onlineStatus;
    public static final int passwordInput = R.id.passwordInput;
    public static final int profileArea = R.id.profileArea;
    public static final int protocolText = R.id.protocolText;
    public static final int recordBottom = R.id.recordBottom;
    public static final int recordPager = R.id.recordPager;
    /**
     * recycler_view and recyclerView, like refresh_layout and swipeRefresh, are distinct R.id
     * names and so get distinct ids; code matching one of a pair will not match the other.
     */
    public static final int recycler_view = R.id.recycler_view;
    public static final int recyclerView = R.id.recyclerView;
    public static final int refresh_layout = R.id.refresh_layout;
    public static final int swipeRefresh = R.id.swipeRefresh;
    public static final int title_bar = R.id.title_bar;
    public static final int web_view = R.id.web_view;
}
