/*
 * Collects string resource ids: four literal int constants with consecutive values, then aliases
 * that copy each value from R.string under the same name.
 */
package app.generated;

import com.live.pusa.peri.R;

public final class StringIds {

    /**
     * Consecutive run: stringIdFirst is 2131886312 and each following literal adds one, up to
     * 2131886315 for stringIdFourth.
     */
    public static final int stringIdFirst = 2131886312;

    public static final int stringIdSecond = 2131886313;

    public static final int stringIdThird = 2131886314;

    public static final int stringIdFourth = 2131886315;

    /**
     * Aliases keep the exact R.string names, mixed snake and camel case included.
     */
    public static final int accountOrPasswordError = R.string.accountOrPasswordError;
    public static final int agreement = R.string.agreement;
    public static final int cannot_chat_with_self = R.string.cannot_chat_with_self;
    public static final int cannotStart = R.string.cannotStart;
    public static final int emptyNickName = R.string.emptyNickName;
    public static final int emptyPassword = R.string.emptyPassword;
    public static final int googleClientId = R.string.googleClientId;
    public static final int loadFailed = R.string.loadFailed;
    public static final int privacy = R.string.privacy;
    public static final int protocolSeparator = R.string.protocolSeparator;
    public static final int requestFailed = R.string.requestFailed;
}
