package app.resource;

import com.dallemex.dallemex.R;

/**
 * Holds view ID resources, taken from the generated R class.
 */
public abstract class ViewIds {

    public static final int buttonConfirmNegative = R.id.buttonConfirmNegative;
    public static final int guideline = R.id.guideline;
    public static final int textResponseNewNicknameLabel = R.id.textResponseNewNicknameLabel;
    public static final int buttonConfirmPositive = R.id.buttonConfirmPositive;
    public static final int buttonInfoOk = R.id.buttonInfoOk;
    public static final int buttonMenuAccount = R.id.buttonMenuAccount;
    public static final int buttonMenuBalance = R.id.buttonMenuBalance;
    public static final int buttonMenuOffers = R.id.buttonMenuOffers;
    public static final int buttonMenuSaved = R.id.buttonMenuSaved;
    public static final int buttonPlayerClose = R.id.buttonPlayerClose;
    public static final int button_dialog_ok = R.id.button_dialog_ok;
    public static final int imageBalanceMenu = R.id.imageBalanceMenu;
    public static final int imageMenuAccount = R.id.imageMenuAccount;
    public static final int imageMenuOffers = R.id.imageMenuOffers;
    public static final int imageMenuSaved = R.id.imageMenuSaved;
    public static final int imageProgressBar = R.id.imageProgressBar;
    public static final int ivClose = R.id.ivClose;
    public static final int textConfirmMessage = R.id.textConfirmMessage;
    public static final int textConfirmTitle = R.id.textConfirmTitle;
    public static final int textInfoMessage = R.id.textInfoMessage;
    public static final int textInfoTitle = R.id.textInfoTitle;
    public static final int textInput = R.id.textInput;
    public static final int textMenuAccount = R.id.textMenuAccount;
    public static final int textMenuBalance = R.id.textMenuBalance;
    public static final int textMenuOffers = R.id.textMenuOffers;
    public static final int textMenuSaved = R.id.textMenuSaved;
    public static final int text_dialog_message = R.id.text_dialog_message;
    public static final int text_dialog_title = R.id.text_dialog_title;
    public static final int videoViewPlayer = R.id.videoViewPlayer;
}
