/*
 * Runs one chat screen. It reads the partner, thread code and visit type from the launching intent
 * and the account from shared preferences, works out who the counterpart is, and loads the thread
 * with Volley requests. Replies to those requests go to WinkMessagingResponseListener instances,
 * each told apart by an integer kind. Sending runs sendMessage, then updateMessageStatus, then
 * sendReply, with uploadImage placed in between when a photo is pending; all of these share public
 * string fields such as recipient, code, messageType, messageText, fileName and selectedEmoji as
 * working state. Clicks, emoji picks and server replies are handled by listener classes that are
 * given this activity and read or set those same fields. Presence is reported on resume and on
 * destroy, a block check runs on every resume, a local broadcast supplies the message being
 * quoted, and background and theme choices are kept in shared preferences.
 */
package biz.qualaro.wink;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Slide;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import broadcast.LocalBroadcastHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import callbacks.ExistingMessageErrorListener;
import callbacks.ExistingUserErrorListener;
import callbacks.GroupPhotoErrorListener;

import chat.MessageAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hbb20.CountryCodePicker;
import com.squareup.picasso.Picasso;

import app.contacts.ContactDatabase;

import de.hdodenhof.circleimageview.CircleImageView;

import emojiactions.ClickCallback;
import emojiactions.CloseCallback;
import emojiactions.CountFormatter;
import emojiactions.DismissCallback;
import emojiactions.IconCallback;
import emojiactions.OpenCallback;

import emojipopup.EmojiPopup;
import emojipopup.PopupLayoutListener;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import images.ImageLoadCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.wink.listeners.DialogClickHandler;
import app.wink.listeners.LessonRequest;
import app.wink.listeners.MapUtils;
import app.wink.listeners.MessageClickBinder;
import app.wink.listeners.MessageSendRequest;
import app.wink.listeners.MessagingClickListener;
import app.wink.listeners.MessagingEmailRequest;
import listeners.MessagingErrorListener;
import app.wink.listeners.MessagingRunnable;
import app.wink.listeners.MessagingVerifyRequest;
import app.wink.listeners.MessagingViewBinder;
import listeners.OfflineStatusErrorListener;
import listeners.OnlineStatusErrorListener;
import listeners.OnlineStatusResponseListener;
import app.wink.listeners.TextAppender;
import app.wink.listeners.VerifyMobileRequest;
import app.wink.listeners.WinkAnimationClickListener;
import app.wink.listeners.BlockContactRequest;
import app.wink.listeners.WinkMessagingDialogListener;
import app.wink.listeners.WinkMessagingResponseListener;

import model.ChatMessage;

import network.ApiRequest;
import network.VolleySingleton;

import permissioncheck.PermissionChecker;
import permissionrequest.PermissionRequester;

import urls.PictureUrls;

import app.wink.AesHexCipher;
import app.wink.AppConfig;
import util.HttpUploader;

/**
 * Keeps nearly all chat state in public fields, because the listener, binder and request classes
 * built around this activity read and set them directly. Its own methods mostly put requests and
 * view changes in order around that shared state.
 */
public class WinkMessagingActivity extends AppCompatActivity {

    /**
     * Zero, assigned in the static block below. It indexes the upload task's varargs and is the
     * kind of the delayed MessagingRunnable. It is also the activity-result request code that
     * onActivityResult treats as a photo picked for sending.
     */
    public static final int ZERO;
    /* The same zero under the names the listener and callback classes read. */
    public static final int DEFAULT_INT = 0, DEFAULT_VALUE = 0, unusedValue = 0, option = 0;

    static {
        ZERO = 0;
    }

    /**
     * Request code for the background picker that openImagePicker opens. onActivityResult checks
     * ZERO first, so this value (1) must stay different from ZERO; otherwise a background pick
     * would be handled as a photo to send.
     */
    public int galleryRequestCode = 1;

    @BindView(R.id.send_image)
    public CircleImageView sendImage;

    @BindView(R.id.main)
    public CoordinatorLayout main;

    @BindView(R.id.dismiss)
    public ImageView dismiss;

    @BindView(R.id.room)
    public TextView contact;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.retry_button)
    public ImageView retryButton;
    @BindView(R.id.no_data_text)
    public TextView noDataText;
    @BindView(R.id.no_message)
    public LinearLayout noMessage;
    @BindView(R.id.img_back)
    public ImageView back;
    @BindView(R.id.chat_wrapper)
    public RelativeLayout chatWrapper;
    @BindView(R.id.s_image)
    public ImageView sImage;

    @BindView(R.id.reply_display)
    public LinearLayout replyDisplay;
    @BindView(R.id.reply_message)
    public TextView replyMessage;

    @BindView(R.id.internet_issue)
    public LinearLayout internetIssue;

    @BindView(R.id.emoji1)
    public LottieAnimationView emoji1;
    @BindView(R.id.emoji2)
    public LottieAnimationView emoji2;
    @BindView(R.id.emoji3)
    public LottieAnimationView emoji3;
    @BindView(R.id.emoji4)
    public LottieAnimationView emoji4;
    @BindView(R.id.emoji5)
    public LottieAnimationView emoji5;
    @BindView(R.id.emoji6)
    public LottieAnimationView emoji6;
    @BindView(R.id.emoji7)
    public LottieAnimationView emoji7;
    @BindView(R.id.emoji8)
    public LottieAnimationView emoji8;
    @BindView(R.id.emoji9)
    public LottieAnimationView emoji9;
    @BindView(R.id.emoji10)
    public LottieAnimationView emoji10;
    @BindView(R.id.emoji11)
    public LottieAnimationView emoji11;
    @BindView(R.id.emoji12)
    public LottieAnimationView emoji12;
    @BindView(R.id.emoji13)
    public LottieAnimationView emoji13;
    @BindView(R.id.emoji14)
    public LottieAnimationView emoji14;
    @BindView(R.id.emoji15)
    public LottieAnimationView emoji15;
    @BindView(R.id.emoji16)
    public LottieAnimationView emoji16;
    @BindView(R.id.emoji17)
    public LottieAnimationView emoji17;
    @BindView(R.id.emoji18)
    public LottieAnimationView emoji18;
    @BindView(R.id.emoji19)
    public LottieAnimationView emoji19;
    @BindView(R.id.emoji20)
    public LottieAnimationView emoji20;
    @BindView(R.id.emoji21)
    public LottieAnimationView emoji21;
    @BindView(R.id.emoji22)
    public LottieAnimationView emoji22;
    @BindView(R.id.emoji23)
    public LottieAnimationView emoji23;
    @BindView(R.id.emoji24)
    public LottieAnimationView emoji24;
    @BindView(R.id.emoji25)
    public LottieAnimationView emoji25;
    @BindView(R.id.emoji26)
    public LottieAnimationView emoji26;
    @BindView(R.id.emoji27)
    public LottieAnimationView emoji27;
    @BindView(R.id.emoji28)
    public LottieAnimationView emoji28;
    @BindView(R.id.emoji29)
    public LottieAnimationView emoji29;
    @BindView(R.id.emoji30)
    public LottieAnimationView emoji30;
    @BindView(R.id.emoji31)
    public LottieAnimationView emoji31;
    @BindView(R.id.emoji32)
    public LottieAnimationView emoji32;
    @BindView(R.id.emoji33)
    public LottieAnimationView emoji33;
    @BindView(R.id.emoji34)
    public LottieAnimationView emoji34;
    @BindView(R.id.emoji35)
    public LottieAnimationView emoji35;
    @BindView(R.id.emoji36)
    public LottieAnimationView emoji36;

    @BindView(R.id.online_status)
    public LinearLayout onlineStatus;
    @BindView(R.id.online_icon)
    public ImageView onlineIcon;
    @BindView(R.id.offline_icon)
    public ImageView offlineIcon;
    @BindView(R.id.invite)
    public TextView invite;
    @BindView(R.id.invite_wrapper)
    public LinearLayout inviteWrapper;
    @BindView(R.id.share_invite)
    public LottieAnimationView shareInvite;
    @BindView(R.id.bottom_sheet)
    public RelativeLayout layoutBottomSheet;
    @BindView(R.id.profile_image)
    public CircleImageView profileImage;


    /**
     * Set in onCreate to the helper that owns the input field's emoji popup. The popup's open,
     * icon, close, dismiss and button callbacks are all built around this same instance.
     */
    public CountFormatter emojiPopup;

    @BindView(R.id.emoji_wrap)
    public RelativeLayout emojiWrap;
    @BindView(R.id.smiley)
    public LottieAnimationView emoji;

    @BindView(R.id.wink)
    public HorizontalScrollView winks;
    /**
     * Taken from the invite sheet's layout params in onCreate and null before that. onCreate
     * throws if the layout does not supply a BottomSheetBehavior.
     */
    public BottomSheetBehavior bottomSheetBehavior;

    /**
     * Conversation state read from the intent and then rewritten. onCreate and loadMessages may
     * replace recipient, recipientCode and recipientName with the sender's values, and
     * updateMessageStatus flips messageType and fills code. After startup these fields describe
     * the resolved counterpart, not the raw extras.
     */
    public String chatId, recipient, recipientName, recipientCode, countryCode, senderName, senderPhone, message,
            code, status, messageType, statusText, timestamp,
            messageText, messageId, maskedRecipient;

    /**
     * The account's own identity, loaded from user_prefs in onCreate and sent with nearly every
     * server request. accountCountryCode is dereferenced during onCreate, so it must already be
     * stored before this screen opens.
     */
    public String accountMobile, accountCountryCode, accountEmail;
    /**
     * Filled by reply listeners. showBlockedDialog compares blockerCode and blockerMobile with the
     * account to decide who blocked whom, and showUserProfile reads gender. Both methods therefore
     * need their replies to have arrived first.
     */
    public String blockerCode, blockerMobile, gender;
    /**
     * pictureUrl holds whichever picture was set last: the group photo in onCreate or the profile
     * photo in showUserProfile.
     */
    public String pictureUrl, pictureName;
    /**
     * The dialog shown most recently, either the blocked dialog or the profile dialog.
     * performDefaultAction dismisses whatever this field refers to at that moment.
     */
    public AlertDialog dialog;
    public EmojiconEditText inputField;
    public String firstName,lastName;
    public LinearLayout messengerLayout,noResponseLayout;


    public RecyclerView chatRecyclerView;

    /**
     * The adapter wraps this same list instance. Every add or clear must be followed by the
     * matching notify call, or the view will not update.
     */
    public final List<ChatMessage> messages = new ArrayList<>();
    public final MessageAdapter messageAdapter = new MessageAdapter(messages);
    public ImageView sendButton;
    public Uri imageUri;
    /**
     * fileName is the uploaded photo's display name, set to empty for text and emoji messages.
     * selectedEmoji is a Lottie asset name such as hearts.json; it is null until a pick is made
     * and empty once a send has defaulted it.
     */
    public String fileName,selectedEmoji,pendingText;
    // replyCode goes out as "myphoto" and Volley refuses null form values, so it starts empty.
    public String replyText, replySender, replyCode = "";


    /**
     * selectedBitmap is the photo waiting to be sent and is cleared as soon as its upload starts.
     * backgroundBitmap only backs the chat background.
     */
    public Bitmap selectedBitmap,backgroundBitmap;

    /**
     * The visitType values handled are group, initial and status (compared without regard to
     * case); any other value takes the one-to-one path.
     */
    public String themeColor,visitType;

    /* Set by the reply listeners: the partner's account id (existing_user.php), the block record
       (block_check.php), this account's group-member record and the newest loaded row. */
    public String accountId, blockId, groupMemberId, lastMessageType;

    /**
     * Hides the invite sheet by visibility only; its BottomSheetBehavior state stays as it was.
     */
    public final void closeInvite() {
        layoutBottomSheet.setVisibility(View.GONE);
    }

    /** Sends the animated emoji just picked from the wink row. */
    public final void sendWink() {
        // The order matters: the animation and hint are set before sendMessage reads selectedEmoji
        // and the input field.
        applySelectedEmoji();
        sendMessage();
    }

    /** Asks block_check.php again; its reply (listener kind 0) shows the blocked dialog. */
    public final void continueWithAccount() {
        BlockContactRequest blockReq = new BlockContactRequest(this, 1,
                "https://www.chatservice.example/app/block_check.php", new WinkMessagingResponseListener(
                WinkMessagingActivity.this, 0),
                MessagingErrorListener.blockCheck, accountCountryCode, accountMobile, recipientCode, recipient);
        VolleySingleton.getInstance(this).add(blockReq);
    }

    /** The blocked dialog's close button. */
    public final void performDefaultAction() {
        dialog.dismiss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_message, menu);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content transitions must be requested before setContentView, which is why this runs
        // first. The slide transition applies only from API 21 onward.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            Slide slide = new Slide();
            getWindow().setEnterTransition(slide);
        }

        setContentView(R.layout.activity_wink_messaging);
        // Binding against the decor view fills every @BindView field. The views fetched afterwards
        // with findViewById are the ones that have no annotation.
        ButterKnife.bind(this, getWindow().getDecorView());
        getSupportActionBar().hide();
        back.setOnClickListener(new MessagingClickListener(this, 3));

        // Only the constructor call matters here; the ContactDatabase instance is not kept.
        new ContactDatabase(this);

        chatRecyclerView = findViewById(R.id.chat_recycler_view);
        inputField = findViewById(R.id.chat_input_msg);

        messengerLayout=findViewById(R.id.messenger);
        noResponseLayout=findViewById(R.id.no_response);

        sendButton = findViewById(R.id.chat_send_msg);

        profileImage.setVisibility(View.GONE);
        onlineStatus.setVisibility(View.VISIBLE);

        // visit_type must be present in the intent. It is compared with equalsIgnoreCase here, in
        // sendMessage, in updateMessageStatus and in loadMessages without any null check.
        visitType = getIntent().getStringExtra("visit_type");


        // The four permissions are requested only when read access is denied, each in its own call
        // with its own request code (188, 18, 118, 13). When read access is granted, the other
        // three are not checked here.
        int permissionCheck = PermissionChecker.check(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permissionCheck == PackageManager.PERMISSION_DENIED) {
            PermissionRequester.request(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    188);

            PermissionRequester.request(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    18);
            PermissionRequester.request(this,
                    new String[]{Manifest.permission.CAMERA},
                    118);
            PermissionRequester.request(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    13);

        }

        // themeColor stays null until a theme is saved. Any value other than light, ignoring case,
        // selects the dark primary color here, in both dialogs and in the clear-background menu
        // action.
        SharedPreferences getThemePrefs = getSharedPreferences("themePref", Context.MODE_PRIVATE);
        themeColor = getThemePrefs.getString("themeColor", null);

        shareInvite.setAnimation("add.json");
        shareInvite.playAnimation();

        SharedPreferences backgroundPrefs = getSharedPreferences("backgroundPref", Context.MODE_PRIVATE);
        String backgroundUri = backgroundPrefs.getString("background", null);

        // With no saved background, the theme decides both the chat color and the input text
        // color. With a saved image, the input text color keeps its layout value.
        if (backgroundUri == null) {
            if(themeColor!=null && !themeColor.equalsIgnoreCase("light")) {
                main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                inputField.setTextColor(getResources().getColor(R.color.white));
            }else{
                main.setBackgroundColor(getResources().getColor(R.color.white));
                inputField.setTextColor(getResources().getColor(R.color.black));
            }

        } else {
            // If the saved URI can no longer be read, the IOException is printed and the layout's
            // default background stays in place.
            try {
                backgroundBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(backgroundUri));

                BitmapDrawable ob = new BitmapDrawable(backgroundBitmap);
                main.setBackground(ob);
                inputField.invalidate();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        profileImage.setOnClickListener(new MessagingClickListener(this, 4));

        chatId = getIntent().getStringExtra("id");


        // All 36 wink views get their asset and start animating here, whether or not the wink row
        // is visible yet.
        emoji1.setAnimation("cinema.json");
        emoji1.playAnimation();
        emoji2.setAnimation("five.json");
        emoji2.playAnimation();
        emoji3.setAnimation("squat.json");
        emoji3.playAnimation();
        emoji4.setAnimation("care.json");
        emoji4.playAnimation();
        emoji5.setAnimation("exercise.json");
        emoji5.playAnimation();
        emoji6.setAnimation("qrscan.json");
        emoji6.playAnimation();
        emoji7.setAnimation("sad.json");
        emoji7.playAnimation();
        emoji8.setAnimation("mad.json");
        emoji8.playAnimation();
        emoji9.setAnimation("drink.json");
        emoji9.playAnimation();
        emoji10.setAnimation("laugh.json");
        emoji10.playAnimation();
        emoji11.setAnimation("fire.json");
        emoji11.playAnimation();
        emoji12.setAnimation("wink.json");
        emoji12.playAnimation();
        emoji13.setAnimation("rock.json");
        emoji13.playAnimation();
        emoji14.setAnimation("smiley.json");
        emoji14.playAnimation();
        emoji15.setAnimation("indianwoman.json");
        emoji15.playAnimation();
        emoji16.setAnimation("witch.json");
        emoji16.playAnimation();
        emoji17.setAnimation("boy.json");
        emoji17.playAnimation();
        emoji18.setAnimation("girl.json");
        emoji18.playAnimation();
        emoji19.setAnimation("delivery.json");
        emoji19.playAnimation();
        emoji20.setAnimation("thumb.json");
        emoji20.playAnimation();
        emoji21.setAnimation("texting.json");
        emoji21.playAnimation();
        emoji22.setAnimation("cycling.json");
        emoji22.playAnimation();
        emoji23.setAnimation("mercedes.json");
        emoji23.playAnimation();
        emoji24.setAnimation("soccer.json");
        emoji24.playAnimation();
        emoji25.setAnimation("smile.json");
        emoji25.playAnimation();
        emoji26.setAnimation("hello.json");
        emoji26.playAnimation();
        emoji27.setAnimation("music.json");
        emoji27.playAnimation();
        emoji28.setAnimation("hearts.json");
        emoji28.playAnimation();
        emoji29.setAnimation("valentine.json");
        emoji29.playAnimation();
        emoji30.setAnimation("knee.json");
        emoji30.playAnimation();
        emoji31.setAnimation("love.json");
        emoji31.playAnimation();
        emoji32.setAnimation("skaterjumps.json");
        emoji32.playAnimation();
        emoji33.setAnimation("forwardlunge.json");
        emoji33.playAnimation();
        emoji34.setAnimation("comic.json");
        emoji34.playAnimation();
        emoji35.setAnimation("money.json");
        emoji35.playAnimation();
        emoji36.setAnimation("lovearrow.json");
        emoji36.playAnimation();


        // Capture the values passed in the intent
        recipient = getIntent().getStringExtra("recipient");
        // recipient, recipientName and recipientCode are dereferenced below without null checks,
        // so the launching intent must supply them, at least as empty strings.
        recipientName = getIntent().getStringExtra("recipientName");
        recipientCode = getIntent().getStringExtra("recipientCode");
        countryCode= getIntent().getStringExtra("countryCode");
        senderName = getIntent().getStringExtra("senderName");
        senderPhone = getIntent().getStringExtra("senderPhone");
        message = getIntent().getStringExtra("message");
        getIntent().getStringExtra("time");
        code = getIntent().getStringExtra("code");
        status = getIntent().getStringExtra("status");
        messageType = getIntent().getStringExtra("type");


        maskedRecipient = recipient.replaceAll("(^[^@]{3}|(?!^)\\G)[^@]", "$1*");


        SharedPreferences prefs1 = getSharedPreferences("user_prefs", MODE_PRIVATE);

        accountEmail = prefs1.getString("accountEmail", null);
        accountMobile = prefs1.getString("accountMobile", null);
        accountCountryCode = prefs1.getString("accountCCode", null);

        firstName = prefs1.getString("firstName", null);
        lastName = prefs1.getString("lastName", null);


        dismiss.setOnClickListener(new MessagingClickListener(this, 5));

        invite.setOnClickListener(new MessagingClickListener(this, 6));

        MessagingViewBinder.bindClickListener(this, 7, shareInvite);

        inviteWrapper.setOnClickListener(new MessagingClickListener(this, 8));

        retryButton.setOnClickListener(new MessagingClickListener(this, 9));

        // A message extra means the screen was opened from an incoming message, so the counterpart
        // may be the sender. A blankMessage launch only takes the sender's number. A recipient
        // equal to the own number, or an empty one, takes the sender's number, code and name.
        // Otherwise only a missing recipientCode is filled from countryCode.
        if (message != null) {
            if (message.equalsIgnoreCase("blankMessage")) {
                recipient = senderPhone;
            } else if (recipient.equalsIgnoreCase(accountMobile)||recipient.equalsIgnoreCase("")) {
                recipient = senderPhone;
                recipientCode = countryCode;
                recipientName = senderName;
            } else {
                if (recipientCode.equalsIgnoreCase("")) {
                    recipientCode = countryCode;

                }
            }
        }

        // Recipients longer than five characters are looked up on existing_user.php (reply kind
        // 6). Shorter ones skip the lookup. For group and initial visits, the composer is then
        // shown right away and the no-response and invite views are hidden.
        if (recipient.length() > 5) {
            VerifyMobileRequest existReq = new VerifyMobileRequest(this, 1,
                    "https://www.chatservice.example/app/existing_user.php", new WinkMessagingResponseListener(
                    WinkMessagingActivity.this, 6),
                    ExistingUserErrorListener.instance, recipientCode, recipient);

            VolleySingleton.getInstance(WinkMessagingActivity.this).add(existReq);
        } else {
            if (visitType.equalsIgnoreCase("group")||visitType.equalsIgnoreCase("initial")) {
                messengerLayout.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.VISIBLE);
                noResponseLayout.setVisibility(View.GONE);
                layoutBottomSheet.setVisibility(View.GONE);
            }
        }

        chatRecyclerView.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.VISIBLE);
        // The title falls back to senderName when no recipient name was passed.
        if (recipientName.equalsIgnoreCase("")) {
            title.setText(senderName);
        } else {
            title.setText(recipientName);
        }

        chatRecyclerView.setVisibility(View.VISIBLE);

        // When both numbers share a country code, a single leading zero is dropped from recipient,
        // but a double zero is kept. For example, with code 44 on both sides, 0712345678 becomes
        // 712345678 and the contact line is given the prefix 0. maskedRecipient was computed
        // earlier from the untrimmed number.
        if (accountCountryCode.equalsIgnoreCase(recipientCode)) {

            String firstNumber = recipient.substring(0, 1);

            if (firstNumber.compareTo("0") == 0) {

                String secondNumber = recipient.substring(1, 2);

                if (secondNumber.compareTo("0") != 0) {

                    recipient = recipient.substring(1);
                }
            }

            // Group chats build the masked line and then hide it; status visits show the masked
            // number and other visits show the full number.
            if (visitType.equalsIgnoreCase("group")) {
                TextAppender.appendText(new StringBuilder().append(getString(R.string.groupe_code)), maskedRecipient, contact);

                contact.setVisibility(View.GONE);
            } else {
                if (visitType.equalsIgnoreCase("status")) {
                    TextAppender.appendText(new StringBuilder().append("0"), maskedRecipient, contact);

                } else {
                    TextAppender.appendText(new StringBuilder().append("0"), recipient, contact);

                }

            }



        } else {
            // A code that carries a plus sign is displayed as passed and then reduced to digits in
            // the field itself, so +44 becomes 44 for every later request. Without a plus, the
            // plus is added only for display.
            if (recipientCode.contains("+")) {

                TextAppender.appendText(new StringBuilder().append(recipientCode), recipient, contact);
                recipientCode = recipientCode.replaceAll("[^0-9]", "");
            } else {
                if (visitType.equalsIgnoreCase("status")) {
                    TextAppender.appendText(new StringBuilder().append("+").append(recipientCode), maskedRecipient, contact);

                } else {
                    TextAppender.appendText(new StringBuilder().append("+").append(recipientCode), recipient, contact);

                }
            }


        }

        // Both group and initial visits show the group photo when the group_photo extra names one.
        // Picasso's callback reveals the view only after the image actually loads and hides it
        // again on error.
        if (visitType.equalsIgnoreCase("group")||visitType.equalsIgnoreCase("initial")) {

            String groupPhoto = getIntent().getStringExtra("group_photo");
            // The URL is built even when no photo name was passed; it is loaded only when the name
            // is non-empty.
            pictureUrl = PictureUrls.build("https://www.chatservice.example/app/images/group_pictures/", groupPhoto);

            if (groupPhoto == null || TextUtils.isEmpty(groupPhoto)) {
                profileImage.setVisibility(View.GONE);
            } else {
                Picasso.get()
                        .load(pictureUrl)

                        .into(profileImage, new ImageLoadCallback() {
                            @Override
                            public void onSuccess() {

                                profileImage.setVisibility(View.VISIBLE);

                            }

                            @Override
                            public void onError(Exception e) {

                                profileImage.setVisibility(View.GONE);

                            }
                        });
            }

            // Asks for this account's group-member record (reply kind 10). For initial,
            // sendMessage then posts the group-created line at once. For group, the input is still
            // empty at this point, so sendMessage only tints the hint and returns.
            MessagingVerifyRequest groupRequest = new MessagingVerifyRequest(this, 1, "https://www.chatservice.example/app/group_member_photo.php", new WinkMessagingResponseListener(WinkMessagingActivity.this, 10),
                    GroupPhotoErrorListener.instance, chatId, accountCountryCode, accountMobile);

            VolleySingleton.getInstance(WinkMessagingActivity.this).add(groupRequest);
            sendMessage();
        }


        // Runs after the recipient fields are resolved and formatted above, because loadMessages
        // chooses its request from message, visitType and those fields.
        loadMessages();

        // The primary font asset is applied to the title, the empty-state text, the contact line
        // and the input field.
        Typeface typeface2 = Typeface.createFromAsset(getAssets(), AppConfig.primaryFontPath);

        title.setTypeface(typeface2);
        noDataText.setTypeface(typeface2);
        contact.setTypeface(typeface2);
        inputField.setTypeface(typeface2);

        // A separate background thread runs MessagingRunnable kind 1 once at startup, apart from
        // the delayed kind 0 task posted on the handler below.
        Thread thread = new Thread(new MessagingRunnable(this, Integer.parseInt("1")));
        thread.start();

        // The list is neither reversed nor stacked from the end, so new rows are appended at the
        // bottom and sendMessage scrolls to them explicitly.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        chatRecyclerView.setLayoutManager(layoutManager);
        chatRecyclerView.setAdapter(messageAdapter);

        // Set up the emoji popup for the input field
        CountFormatter actions = new CountFormatter(this, main, inputField, emoji);
        emojiPopup = actions;
        // Falls back to the helper's first item when nothing is selected yet.
        if (actions.selectedItem == null) {
            actions.selectedItem = actions.items.get(0);
        }
        EmojiPopup popup = actions.popup;
        // The popup's root view reports every layout pass to PopupLayoutListener.
        popup.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new PopupLayoutListener(popup));
        actions.popup.setOnDismissListener(new DismissCallback(actions));
        EmojiPopup popupWithCallbacks = actions.popup;
        popupWithCallbacks.openCallback = new OpenCallback(actions);
        popupWithCallbacks.iconCallback = new IconCallback(actions);
        popupWithCallbacks.closeCallback = new CloseCallback(actions);
        actions.emojiButton.setOnClickListener(new ClickCallback(actions));
        emojiPopup.listener = new CountFormatter.Listener() {};

        // This first watcher shows the wink row while the text contains @wink, @Wink or @WINK, and
        // restores the prompt hint when the text is emptied. Other casings, such as @wINK, leave
        // the row hidden.
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    inputField.setHint(R.string.enter_your_message_here);
                }else{
                    if(inputField.getText().toString().contains("@wink")||inputField.getText().toString().contains("@Wink")||inputField.getText().toString().contains("@WINK")){
                        winks.setVisibility(View.VISIBLE);
                    }else{
                        winks.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Do nothing
            }
        });

        sImage.setOnClickListener(new MessagingClickListener(this, 10));


        sendImage.setOnClickListener(new MessagingClickListener(this, 11));

        emoji.setAnimation("wink.json");
        emoji.playAnimation();

        emojiWrap.setOnClickListener(new MessagingClickListener(this, 14));


        // The wink views are split between two binder classes, each keyed by an index. The index
        // belongs to the binder class, not to the view number: emoji2 uses MessageClickBinder 6,
        // while emoji10 uses MessagingViewBinder 15.
        MessagingViewBinder.bindClickListener(this, 25, emoji1);
        MessageClickBinder.bindClickListener(this, 6, emoji2);
        MessageClickBinder.bindClickListener(this, 14, emoji3);
        MessageClickBinder.bindClickListener(this, 15, emoji4);
        MessageClickBinder.bindClickListener(this, 16, emoji5);
        MessageClickBinder.bindClickListener(this, 17, emoji6);
        MessageClickBinder.bindClickListener(this, 18, emoji7);
        MessageClickBinder.bindClickListener(this, 19, emoji8);
        MessageClickBinder.bindClickListener(this, 20, emoji9);
        MessagingViewBinder.bindClickListener(this, 15, emoji10);
        MessagingViewBinder.bindClickListener(this, 16, emoji11);
        MessagingViewBinder.bindClickListener(this, 17, emoji12);
        MessagingViewBinder.bindClickListener(this, 18, emoji13);
        MessagingViewBinder.bindClickListener(this, 19, emoji14);
        MessagingViewBinder.bindClickListener(this, 20, emoji15);
        MessagingViewBinder.bindClickListener(this, 21, emoji16);
        MessagingViewBinder.bindClickListener(this, 22, emoji17);
        MessagingViewBinder.bindClickListener(this, 23, emoji18);
        MessagingViewBinder.bindClickListener(this, 24, emoji19);
        MessagingViewBinder.bindClickListener(this, 26, emoji20);
        MessagingViewBinder.bindClickListener(this, 27, emoji21);
        MessagingViewBinder.bindClickListener(this, 28, emoji22);
        MessagingViewBinder.bindClickListener(this, 29, emoji23);
        MessageClickBinder.bindClickListener(this, 0, emoji24);
        MessageClickBinder.bindClickListener(this, 1, emoji25);
        MessageClickBinder.bindClickListener(this, 2, emoji26);
        MessageClickBinder.bindClickListener(this, 3, emoji27);
        MessageClickBinder.bindClickListener(this, 4, emoji28);
        MessageClickBinder.bindClickListener(this, 5, emoji29);
        MessageClickBinder.bindClickListener(this, 7, emoji30);
        MessageClickBinder.bindClickListener(this, 8, emoji31);
        MessageClickBinder.bindClickListener(this, 9, emoji32);
        MessageClickBinder.bindClickListener(this, 10, emoji33);
        MessageClickBinder.bindClickListener(this, 11, emoji34);
        MessageClickBinder.bindClickListener(this, 12, emoji35);
        MessageClickBinder.bindClickListener(this, 13, emoji36);

        // The send button dispatches through MessagingClickListener index 0, the same class that
        // handles back, dismiss, invite, retry and the image buttons under other indexes.
        sendButton.setOnClickListener(new MessagingClickListener(this, 0));


        replyDisplay.setOnClickListener(new MessagingClickListener(this, 1));
        replyMessage.setOnClickListener(new MessagingClickListener(this, 2));
        chatWrapper.setOnClickListener(new MessagingClickListener(this, 12));

        // Initialize the bottom sheet behavior.
        ViewGroup.LayoutParams params = layoutBottomSheet.getLayoutParams();
        // These checks throw IllegalArgumentException at startup if the layout stops placing
        // bottom_sheet directly in a CoordinatorLayout that carries a BottomSheetBehavior.
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        bottomSheetBehavior = (BottomSheetBehavior) behavior;

        // Switches the state to whichever of expanded or collapsed it is not in now. Whether the
        // sheet is visible at all is controlled separately by showInviteSheet, closeInvite and
        // shareInvite.
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        }


        BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }
        };
        // Replace all existing bottom sheet callbacks with this one
        Log.w("BottomSheetBehavior",
                "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks.");
        // addBottomSheetCallback keeps any callbacks already registered; both methods of this
        // callback are empty.
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback);

        // Local broadcasts with the action custom-message fill the reply fields through
        // replyReceiver. onDestroy unregisters it.
        LocalBroadcastHelper.getInstance(this).registerReceiver(replyReceiver,
                new IntentFilter("custom-message"));
        // Posts MessagingRunnable kind 0 to run on the UI thread after refreshDelay. onDestroy
        // removes it, so a run still pending is dropped when the screen closes.
        delayedTask = new MessagingRunnable(this, ZERO);
        handler.postDelayed(delayedTask, refreshDelay);


        // Registered after the first watcher, so on each change the first one has already set the
        // wink row. This one then hides the row whenever the text becomes empty.
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    winks.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    winks.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds messageText from the input, or the group-created line for initial visits, cleans it,
     * and stamps messageId and timestamp. It then takes one of four outcomes. Text, with or
     * without a pending photo, is shown locally and sent. A photo alone is uploaded and sent with
     * empty text. An emoji alone is sent with the text emoji. With nothing at all, the hint turns
     * salmon and nothing is sent.
     */
    public final void sendMessage() {

        if (visitType.equalsIgnoreCase("initial")) {
            messageText = firstName + " " + lastName + " " + getString(R.string.created_this_group);
        } else {
            messageText = inputField.getText().toString().trim();
        }

        // Every apostrophe becomes a tilde before encryption, so don't is sent as don~t.
        if (messageText.contains("'")) {
            messageText = messageText.replace("'", "~");
        }
        // Only the first casing found is removed, but all of its occurrences go. Text containing
        // both @wink and @Wink loses only the lowercase tags.
        if(messageText.contains("@wink")){
            messageText = messageText.replace("@wink", "");
        }else{
            if(messageText.contains("@Wink")){
                messageText = messageText.replace("@Wink", "");
            }else{
                if(messageText.contains("@WINK")){
                    messageText = messageText.replace("@WINK", "");
                }
            }

        }
// The wink row is hidden on every send attempt, including one that ends with nothing to send.
winks.setVisibility(View.GONE);
        //Set the message timestamp
        timestamp = DateFormat.getDateTimeInstance().format(new Date());

        // Initialize default Chat Timestamp Format (day + month + year + current time)
        SimpleDateFormat smp = new SimpleDateFormat("dd MMM yyyy hh:mm:ss a");

        //provide a chat message ID from the current date and time
        SimpleDateFormat idss = new SimpleDateFormat("ddMMHHmmss");
        // messageId is ten digits of day, month, hour, minute and second, with no year or
        // milliseconds. The timestamp that is finally sent is the later dd MMM yyyy hh:mm:ss a
        // form; the first assignment above is overwritten.
        messageId = idss.format(new Date());

        // Set the message timestamp
        timestamp = smp.format(new Date());

        // Typed text is echoed into the list as a sent bubble at once, before any request. The
        // request's reply does not decide whether the bubble appears.
        if (!TextUtils.isEmpty(messageText)) {
            ChatMessage message = new ChatMessage("MSG_TYPE_SENT", messageText);
            messages.add(message);
            messageAdapter.notifyItemRangeInserted(messages.size() - 1, 1);
            chatRecyclerView.scrollToPosition(messages.size() - 1);

            // Clear input field
            inputField.setText("");

            // A pending photo routes through uploadImage, which itself calls updateMessageStatus
            // and sendReply, so they must not be called again here.
            if (selectedBitmap != null) {
                if (selectedEmoji == null) {
                    selectedEmoji = "";
                }
                uploadImage();

            } else {
                fileName = "";
                if (selectedEmoji == null) {
                    selectedEmoji = "";
                }
                // updateMessageStatus must run before sendReply, because it fills messageType,
                // code, senderName and status, which the request carries.
                updateMessageStatus();
                sendReply();
            }

        } else {
            if (!TextUtils.isEmpty(messageText)) {
                return;
            } else {
                // With no text, no photo and no emoji selected, the only feedback is the salmon
                // hint. updateMessageStatus turns it back to black on the next successful send.
                if (TextUtils.isEmpty(messageText) && selectedBitmap == null && selectedEmoji == null) {
                    inputField.setHintTextColor(getResources().getColor(R.color.darksalmon));
                    return;
                } else {
                    // An empty-text photo or emoji send adds no bubble to the list; only typed
                    // text is echoed locally.
                    if (TextUtils.isEmpty(messageText) && selectedBitmap != null) {
                        if (selectedEmoji == null) {
                            selectedEmoji = "";
                        }
                        messageText = "";
                        uploadImage();
                        return;
                    } else {
                        if (TextUtils.isEmpty(messageText) && selectedBitmap == null && selectedEmoji != null) {
                            messageText = "emoji";
                            fileName = "";
                            // A selectedEmoji left empty by an earlier defaulted send counts as no
                            // emoji, so the send stops here.
                            if (TextUtils.isEmpty(selectedEmoji)) {
                                return;
                            } else {
                                updateMessageStatus();
                                sendReply();
                            }

                        }
                    }
                }
            }
        }

    }


    /**
     * Created during construction on the UI thread, so delayedTask runs on that thread.
     */
    public Handler handler = new Handler();
    public Runnable delayedTask;
    /**
     * 3600000 ms is one hour.
     */
    public int refreshDelay = 3600000;

    /**
     * Prepends any pending quote, encrypts messageText, and posts the message with all the
     * conversation fields to reply.php. Callers must run updateMessageStatus first so that type,
     * code, names and status are current.
     */
    public final void sendReply() {
        if (!TextUtils.isEmpty(replyText)) {
            // The quote is stored inline before a marker. With replySender ABCDE.. , replyText hi
            // and messageText ok, the text becomes ABCDE.. : hi[**quoted**] ok. replyReceiver
            // strips that marker when a quoted message is shown. Clearing replyText makes the
            // quote apply to one send only.
            messageText = replySender + ": " + replyText + "[**quoted**] " + messageText;
            replyText = null;
        }

        // Hidden even when no quote was pending, so the reply bar never outlives a send.
        replyDisplay.setVisibility(View.GONE);

        String encryptedMessage = "";

        try {
            // If encryption throws, the stack trace is printed and the request still goes out,
            // carrying an empty message value.
            encryptedMessage = AesHexCipher.encrypt(messageText);
            Log.d("TEST", "encrypted:" + encryptedMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sender = senderName;
        String recipientName = this.recipientName;
        String recipientCode = this.recipientCode;
        String type = messageType;
        String accountM = accountMobile;
        String accountCC = accountCountryCode;
        String dateTime = timestamp;
        String theRecipient = recipient;
        String codeIn = code;
        String statusIn = status;
        String fName = fileName;
        String emo = selectedEmoji;
        String repCode = replyCode;
        // Kind 8 handles the success reply and kind 9 handles errors. replyCode starts empty
        // unless something else has set it.
        MessageSendRequest request = new MessageSendRequest(this, 1,

                "https://www.chatservice.example/app/reply.php", new WinkMessagingResponseListener(
                WinkMessagingActivity.this, 8),
                new WinkMessagingResponseListener(
                        WinkMessagingActivity.this, 9), sender, recipientName, recipientCode,
                type, accountM, accountCC, encryptedMessage, dateTime,

                theRecipient, codeIn, statusIn, fName, emo, repCode);

        VolleySingleton.getInstance(this).add(request);


    }

    /**
     * Builds the not-cancelable blocked dialog. The text and the unblock button depend on which
     * side holds the block. The result is stored in dialog so that performDefaultAction can close
     * it.
     */
    public final void showBlockedDialog() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.blocked_dialog, viewGroup, false);
        ImageView dismiss = dialogView.findViewById(R.id.dismiss);
        RelativeLayout main = dialogView.findViewById(R.id.main);

        TextView blocked = dialogView.findViewById(R.id.block_message);
        Button unb = dialogView.findViewById(R.id.unblock);
        // Both blockerCode and blockerMobile must match the account for this to count as the
        // user's own block, which is the only case where unblock is offered. Otherwise the user is
        // told they are blocked. A null blockerCode throws here, so the block reply must have set
        // it.
        if (blockerCode.equalsIgnoreCase(accountCountryCode) && blockerMobile.equalsIgnoreCase(accountMobile)) {

            blocked.setText(R.string.you_have_blocked_this_person);
            unb.setVisibility(View.VISIBLE);

        } else {
            blocked.setText(R.string.you_are_blocked_from_contacting_this_person);
            unb.setVisibility(View.GONE);

        }
        unb.setOnClickListener(new WinkAnimationClickListener(this, 21));


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        // Not cancelable, so back presses and outside taps cannot close it; only the dialog's own
        // buttons can.
        builder.setCancelable(false);

        if (themeColor != null && !themeColor.equalsIgnoreCase("light")) {
           main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            main.setBackgroundColor(getResources().getColor(R.color.white));
        }

        dismiss.setOnClickListener(new WinkAnimationClickListener(this, 22));

        dialog = builder.create();
        // If the activity's window is no longer valid, show() throws BadTokenException, which is
        // caught; the dialog is then simply not shown.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {

        }

    }

    /**
     * Shows the partner's profile: name, formatted number, country flag, gender icon and picture.
     * It needs gender and pictureName from an earlier reply, and recipientCode must be numeric.
     * Like showBlockedDialog, it replaces the dialog field.
     */
    public final void showUserProfile() {

        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.user_profile, viewGroup, false);

        ImageView details = dialogView.findViewById(R.id.profile_image);
        LinearLayout main = dialogView.findViewById(R.id.main_body);
        LinearLayout wrapper = dialogView.findViewById(R.id.profile_wrapper);

        TextView nameView = dialogView.findViewById(R.id.name);
        TextView phoneView = dialogView.findViewById(R.id.phone);
        CircleImageView female = dialogView.findViewById(R.id.female);
        CircleImageView male = dialogView.findViewById(R.id.male);
        CountryCodePicker ccp = dialogView.findViewById(R.id.country);
        NativeAdLayout nativeAdContainer = dialogView.findViewById(R.id.native_ad_container);

        // The picture block stays hidden until Picasso reports success, so a missing or failed
        // picture leaves just the text rows.
        wrapper.setVisibility(View.GONE);

        Typeface typeface2 = Typeface.createFromAsset(getAssets(), AppConfig.primaryFontPath);

        nameView.setTypeface(typeface2);
        phoneView.setTypeface(typeface2);

        nameView.setText(recipientName);

        details.setOnClickListener(new MessagingClickListener(this, 13));

        // Same formatting as in onCreate. The plus branch also strips the field to digits, so
        // later requests see only digits.
        if (recipientCode.contains("+")) {
            TextAppender.appendText(new StringBuilder().append(recipientCode), recipient, phoneView);

            recipientCode = recipientCode.replaceAll("[^0-9]", "");
        } else {
            if (visitType.equalsIgnoreCase("status")) {
                TextAppender.appendText(new StringBuilder().append("+").append(recipientCode), maskedRecipient, phoneView);

            } else {
                TextAppender.appendText(new StringBuilder().append("+").append(recipientCode), recipient, phoneView);

            }
        }

        // recipientCode must be digits by now (44 parses to 44). An empty or non-numeric code
        // throws NumberFormatException. Calling code 1 covers several countries, so it is fixed to
        // US by name code instead of being looked up by phone code.
        int cc = Integer.parseInt(recipientCode);

        if (cc == 1) {
            ccp.setCountryForNameCode("US");
        } else {
            ccp.setCountryForPhoneCode(cc);
        }

        ccp.setCcpClickable(false);

        // gender must already be set. Any value other than male, ignoring case, shows the female
        // icon.
        if (gender.equalsIgnoreCase("male")) {
            male.setVisibility(View.VISIBLE);
            female.setVisibility(View.GONE);
        } else {
            male.setVisibility(View.GONE);
            female.setVisibility(View.VISIBLE);
        }


        // With a null pictureName the URL ends in null, but it is never loaded, because the check
        // below hides the view instead.
        pictureUrl = "https://www.chatservice.example/app/images/profile_pictures/" + pictureName;

        if (pictureName == null || TextUtils.isEmpty(pictureName)) {
            details.setVisibility(View.GONE);
        } else {
            Picasso.get()
                    .load(pictureUrl)
                    .into(details, new ImageLoadCallback() {
                        @Override
                        public void onSuccess() {

                            wrapper.setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onError(Exception e) {

                            wrapper.setVisibility(View.GONE);

                        }
                    });
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);

        if (themeColor != null && !themeColor.equalsIgnoreCase("light")) {
            main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            main.setBackgroundColor(getResources().getColor(R.color.white));
        }


        // Unlike the blocked dialog, this show() has no BadTokenException guard.
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Stops the reply receiver and the pending delayed task before reporting the account offline.
     * The offline report is sent by accountEmail (reply kind 1), pairing with the online report in
     * onResume.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastHelper.getInstance(this).unregisterReceiver(replyReceiver);
        handler.removeCallbacks(delayedTask);

        MessagingEmailRequest offlineReq = new MessagingEmailRequest(this, 1,
                "https://www.chatservice.example/app/offline_status.php", new WinkMessagingResponseListener(
                WinkMessagingActivity.this, 1),
                OfflineStatusErrorListener.instance, accountEmail);

        VolleySingleton.getInstance(this).add(offlineReq);
    }

    /**
     * Runs on every return to the screen, so the block state and online status are refreshed each
     * time, not only at startup.
     */
    @Override
    public void onResume() {
        super.onResume();


        // The partner number comes from the field as it was resolved and possibly trimmed in
        // onCreate.
        BlockContactRequest blockReq = new BlockContactRequest(this, 1,
                "https://www.chatservice.example/app/block_check.php", new WinkMessagingResponseListener(
                WinkMessagingActivity.this, 0),
                MessagingErrorListener.blockCheck, accountCountryCode, accountMobile, recipientCode, recipient);


        VolleySingleton.getInstance(this).add(blockReq);

        // The online report uses a shared listener instance instead of a
        // WinkMessagingResponseListener kind.
        MessagingEmailRequest onlineReq = new MessagingEmailRequest(this, 1,
                "https://www.chatservice.example/app/online_status.php", OnlineStatusResponseListener.instance,
                OnlineStatusErrorListener.instance, accountEmail);

        VolleySingleton.getInstance(this).add(onlineReq);
    }

    /**
     * Handles the background, clear, block and userProfile ids; any other id falls through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.background) {
            openImagePicker();
            return true;
        }

        if (id == R.id.clear) {

            if (themeColor != null && !themeColor.equalsIgnoreCase("light")) {
                main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                main.setBackgroundColor(getResources().getColor(R.color.white));
            }

            SharedPreferences backgroundPrefs = getSharedPreferences("backgroundPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor deleteBackgroundPrefs = backgroundPrefs.edit();
            // Passing null to putString removes the key, so the next onCreate finds no saved
            // background and falls back to the theme color.
            deleteBackgroundPrefs.putString("background", null);
            deleteBackgroundPrefs.apply();


            return true;
        }

        if (id == R.id.block) {
            // Confirming goes to a DialogClickHandler built around this activity; declining uses a
            // shared listener instance.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.block_contact);

            builder.setPositiveButton(R.string.yes, new DialogClickHandler(this));
            builder.setNegativeButton(R.string.no, WinkMessagingDialogListener.instance);

            AlertDialog alert = builder.create();
            alert.setTitle(R.string.block_title);
            alert.show();
            return true;
        }

        if (id == R.id.userProfile) {
            showUserProfile();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }


    /**
     * Asks existing_message.php whether this pair of numbers already has a thread; the reply goes
     * to kind 7. The four values are captured by the anonymous request and sent as form parameters
     * when Volley calls getParams.
     */
    public final void checkExistingMessage(String code, String mobile, String rCode, String rMobile) {

        ApiRequest existingRequest = new ApiRequest(1,
                "https://www.chatservice.example/app/existing_message.php", new WinkMessagingResponseListener(
                WinkMessagingActivity.this, 7),
                ExistingMessageErrorListener.instance) {

            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                params.put("code", code);

                params.put("mobile", mobile);

                params.put("recipientCode", rCode);

                params.put("recipientMobile", rMobile);

                return params;
            }
        };


        VolleySingleton.getInstance(this).add(existingRequest);

    }

    /**
     * Sets messageType, code, the sender and recipient names and status for the message about to
     * be sent. It must run after sendMessage has stamped messageId, because a new thread code is
     * built from it.
     */
    public final void updateMessageStatus() {

        if (messageType == null) {

            messageType = "S";
            // A first group message uses a thread code made of groupCode plus the code and number.
            // For example, code 44 with recipient 12345 gives groupCode4412345; loadMessages
            // builds the same string to fetch the thread.
            if (visitType.equalsIgnoreCase("group")||visitType.equalsIgnoreCase("initial")) {
                code = "groupCode" + recipientCode + recipient;

            } else if (code == null) {

                // A new one-to-one thread without a code gets lastName followed by the ten-digit
                // messageId. An existing code is kept.
                code = lastName + messageId;
            }

            // On a first message, senderName becomes the account's own full name from preferences.
            senderName = firstName + " " + lastName;


        } else {
            // For an existing thread: type S where the recipient is the own number becomes R and
            // targets the sender's phone. Type S with another recipient becomes R with the own
            // name as sender. Type R with another recipient only sets the own name.
            if (messageType.equals("S") && recipient.equals(accountMobile)) {
                messageType = "R";
                recipient = senderPhone;


            } else if (messageType.equals("S") && !recipient.equals(accountMobile)) {
                messageType = "R";
                senderName = firstName + " " + lastName;


            } else if (messageType.equals("R") && !recipient.equals(accountMobile)) {

                senderName = firstName + " " + lastName;

            } else {
                recipient = senderPhone;
                recipientCode = countryCode;
                recipientName = senderName;

                senderName = firstName + " " + lastName;

            }

        }


        // The hint goes back to black, undoing the salmon tint sendMessage applies when there was
        // nothing to send.
        inputField.setHintTextColor(getResources().getColor(R.color.black));

        // Every outgoing message is marked Unread.
        status = "Unread";

    }

    /**
     * Opens a gallery chooser for a new chat background. If read access is denied, it only
     * requests the four permissions and returns, so the user has to choose the menu item again
     * after granting them.
     */
    public void openImagePicker() {
        inputField.setHintTextColor(getResources().getColor(R.color.message_time));

        int permissionCheck = PermissionChecker.check(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permissionCheck == PackageManager.PERMISSION_DENIED) {
            PermissionRequester.request(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    188);
            PermissionRequester.request(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    18);
            PermissionRequester.request(this,
                    new String[]{Manifest.permission.CAMERA},
                    118);
            PermissionRequester.request(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    13);
        } else {
            Intent intent2 = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent2.addCategory(Intent.CATEGORY_OPENABLE);
            intent2.setType("image/*");
            // The chooser wraps an ACTION_PICK over external images. Its result comes back with
            // galleryRequestCode, so onActivityResult applies it as the background.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"),galleryRequestCode);
        }

    }

    /**
     * Returns a display name for uri. For content URIs it reads OpenableColumns.DISPLAY_NAME
     * through the resolver, and the cursor is closed in finally. Otherwise, or when no row is
     * found, it takes the last path segment.
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    // A side effect: a name found here also overwrites the fileName field.
                    fileName = result;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // The fallback keeps whatever follows the last slash, so /pictures/a.jpg gives a.jpg; a
        // path with no slash is returned whole.
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Fetches the messages stored under the thread code cCode from received_messages.php. Kind 4
     * handles the reply and kind 5 handles errors.
     */
    public final void loadReceivedMessages(String cCode) {

        // Request the received messages of this chat
        ApiRequest messageReq = new ApiRequest(1,
                "https://www.chatservice.example/app/received_messages.php", new WinkMessagingResponseListener(
                WinkMessagingActivity.this, 4),
                new WinkMessagingResponseListener(
                        WinkMessagingActivity.this, 5)) {

            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                params.put("code", cCode);
                return params;
            }
        };

        VolleySingleton.getInstance(this).add(messageReq);

    }


    /**
     * Compresses and Base64-encodes the picked bitmap on a worker thread, posts it to
     * upload_photo.php with the account numbers, and shows the server's answer. A progress dialog
     * covers the whole upload.
     */
    private class ImageUploadTask extends AsyncTask<Bitmap, Void, String> {
        ProgressDialog progressDialog;
        private HttpUploader uploader;

        ImageUploadTask() {
            //initializing the uploader

            uploader = new HttpUploader();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is indeterminate and cancelable. Cancelling it only closes the dialog;
            // the upload keeps running and onPostExecute still dismisses the dialog and shows the
            // toast.
            progressDialog = ProgressDialog.show(WinkMessagingActivity.this,
                    getString(R.string.uploading_image),
                    getString(R.string.loading), true, true);
        }

        @Override
        protected String doInBackground(Bitmap... params) {

            // Only the first bitmap passed to execute is uploaded.
            Bitmap bitmap = params[ZERO];

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG quality 30 keeps the body small at the cost of image detail.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);

            byte[] data = baos.toByteArray();
            // Base64.DEFAULT inserts line breaks into the encoded text, and those breaks are sent
            // as part of the image value.
            String encodedImage = Base64.encodeToString(data, Base64.DEFAULT);

            // initialize the post parameters mapping the name of the image

            Map<String, String> map = MapUtils.singleEntryMap("image", encodedImage);
            // The name is taken from imageUri again here; getFileName also writes the fileName
            // field, in this case from the worker thread.
            map.put("name", getFileName(imageUri));
            map.put("code", accountCountryCode);
            map.put("mobile", accountMobile);

            // The uploader's return value is passed unchanged to onPostExecute.
            return uploader.upload("https://www.chatservice.example/app/upload_photo.php", map);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the UI thread after the upload, so the dialog can be dismissed and the
            // preview hidden here.
            progressDialog.dismiss();

            sImage.setVisibility(View.GONE);

            // The raw server response is shown as the toast text.
            Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Chooses how to load the thread. Without a message extra, group and initial visits load by
     * their group code, while other visits first ask whether a thread exists. A blankMessage
     * launch shows the new-message state and also asks. Any other message loads the thread code
     * passed in the intent.
     */
    public final void loadMessages() {
        if (message == null) {
            if (visitType.equalsIgnoreCase("group")||visitType.equalsIgnoreCase("initial")) {
                // Same groupCode format as in updateMessageStatus, so a group's first send and
                // later loads use the same thread code.
                code = "groupCode" + recipientCode + recipient;
                loadReceivedMessages(code);
            } else {
                checkExistingMessage(accountCountryCode, accountMobile, recipientCode, recipient);
            }

        } else {
            // A new conversation hides the contact line and the composer until the
            // existing-message reply decides what to show.
            if (message.equalsIgnoreCase("blankMessage")) {
                title.setText(getString(R.string.new_message));
                contact.setText("empty");
                contact.setVisibility(View.GONE);
                messengerLayout.setVisibility(View.GONE);

                checkExistingMessage(accountCountryCode, accountMobile, recipientCode, recipient);
            } else {

                // When the message was not sent by this account, the counterpart is its sender, so
                // the recipient fields take the sender's values before loading.
                if (!accountMobile.equalsIgnoreCase(senderPhone)) {

                    recipientName = senderName;
                    recipient = senderPhone;
                    recipientCode = countryCode;

                }
                contact.setVisibility(View.VISIBLE);
                if (messages != null) {
                    messages.clear();
                    messageAdapter.notifyDataSetChanged();
                }
                // The list is cleared first so that a reload does not duplicate earlier rows.
                loadReceivedMessages(code);
            }
        }
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled pick changes nothing. data is expected to
     * carry the picked URI in both branches.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // A result with code ZERO is a photo to send. It becomes selectedBitmap and is shown
            // in the preview. On a read failure the preview is not shown and selectedBitmap keeps
            // its previous value.
            if (requestCode == ZERO) {
                imageUri = data.getData();

                try {
                    selectedBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);

                    sImage.setVisibility(View.VISIBLE);

                    sImage.setImageBitmap(selectedBitmap);


                    sImage.setVisibility(View.VISIBLE);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                sImage.invalidate();
                return;
            } else if (requestCode == galleryRequestCode) {
                imageUri = data.getData();

                try {
                    backgroundBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                    BitmapDrawable ob = new BitmapDrawable(backgroundBitmap);

                    main.setBackground(ob);

                    SharedPreferences backgroundPrefs = getSharedPreferences("backgroundPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = backgroundPrefs.edit();
                    editor.putString("background", String.valueOf(imageUri));
                    editor.apply();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                main.invalidate();
                return;
            }

        }

    }

    /**
     * Starts the asynchronous upload and then sends the message row at once, without waiting for
     * the upload to finish. The row carries the file name taken from imageUri.
     */
    public final void uploadImage() {

        ImageUploadTask uploadTask = new ImageUploadTask();
        //executing the async task
        uploadTask.execute(selectedBitmap);
        // Cleared right after execute, so the next sendMessage does not upload the same photo
        // again.
        selectedBitmap = null;
        // getFileName runs on the UI thread here while the task may call it on its worker thread;
        // both write fileName.
        fileName = getFileName(imageUri);

        updateMessageStatus();
        sImage.setVisibility(View.GONE);
        // updateMessageStatus runs first, so the row carries the current type, code and Unread
        // status.
        sendReply();

    }

    /**
     * Shows the picked wink in the input's animation slot and names it in the hint. selectedEmoji
     * must be non-null; it is used as a Lottie asset name.
     */
    public final void applySelectedEmoji() {
        emoji.setAnimation(selectedEmoji);
        emoji.playAnimation();
        String emojiName = selectedEmoji;
        // The hint shows the asset name without its extension, so hearts.json appears as hearts.
        if (emojiName.contains(".json")) {
            emojiName = emojiName.replace(".json", "");
        }

        inputField.setHint(getResources().getString(R.string.emojiseleceted, emojiName));

        winks.setVisibility(View.GONE);

    }

    /**
     * Hides the invite sheet and opens a system chooser for sending a plain-text recommendation.
     * Any exception is caught, which leaves the sheet hidden and nothing shared.
     */
    public final void shareInvite() {
        try {
            layoutBottomSheet.setVisibility(View.GONE);

            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(
                    android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.let_me_recommend)
                    + " http://share.example/messaging");

            startActivity(Intent.createChooser(sharingIntent, getString(R.string.choose_one)));
        } catch (Exception e) {

        }
    }

    /**
     * Shows the invite sheet, with text naming recipientName. closeInvite and shareInvite hide it
     * again.
     */
    public void showInviteSheet() {

        layoutBottomSheet.setVisibility(View.VISIBLE);

        invite.setText(getString(R.string.click_to_invite, recipientName));

    }


    /**
     * Lets the superclass handle the back press, sends a payment check for this account and
     * screen, and finishes. The check's reply goes to kind 2 and its errors to kind 3.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        LessonRequest paymentCheckRequest = new LessonRequest(this, 1,
                "https://www.chatservice.example/app/payment_check.php", new WinkMessagingResponseListener(
                WinkMessagingActivity.this, 2),
                new WinkMessagingResponseListener(WinkMessagingActivity.this, 3),
                accountEmail, getString(R.string.app_name), "Messaging");
        VolleySingleton.getInstance(this).add(paymentCheckRequest);

        finish();
    }

    /**
     * Opens the advertisement screen with the current visit type and finishes this one. SINGLE_TOP
     * reuses the advertisement screen if it is already at the top.
     */
    public final void openAdvertisement() {
        Intent intent = new Intent(WinkMessagingActivity.this, WinkAdvertisementActivity.class);
        intent.putExtra("type", visitType);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Receives the message being quoted and shows it in the reply bar; sendReply then prepends it
     * to the next send. Both the sender and message extras must be present, because they are
     * dereferenced without checks.
     */
    public BroadcastReceiver replyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            replySender = intent.getStringExtra("sender");

            replyText = intent.getStringExtra("message");


            // The sender friend stands for the conversation partner, and the name is shortened for
            // the bar. For example, recipientName ABCDEFG gives ABCDE.. and a three-letter name is
            // kept whole before the dots.
            if (replySender.equalsIgnoreCase("friend")) {

                replySender = recipientName;
                replySender = replySender.substring(0, Math.min(5, replySender.length())) + ".. ";
            }


            replyDisplay.setVisibility(View.VISIBLE);
            // Quoting a message that already holds a quote removes the marker from the displayed
            // text, so X: hi[**quoted**] yo appears as X: hi yo.
            String quotedText = replyText.replace("[**quoted**]", "");
            // The preview is rendered as bold HTML, with the sender and text inserted directly
            // into the markup.
            replyMessage.setText(Html.fromHtml("<b> ' " + replySender + ":" + quotedText + " ' </b> "));


        }
    };

    /**
     * Requests the picture record for the given code and number from get_picture.php; the reply
     * goes to kind 13. The parameters shadow the fields of the same names, so the request sends
     * exactly the values passed in.
     */
    public final void loadPicture(String recipientCode, String recipient) {

        ApiRequest request = new ApiRequest(1,
                "https://www.chatservice.example/app/get_picture.php", new WinkMessagingResponseListener(
                WinkMessagingActivity.this, 13),
                MessagingErrorListener.picture) {

            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                params.put("code", recipientCode);

                params.put("mobile", recipient);
                return params;
            }
        };


        VolleySingleton.getInstance(this).add(request);

    }

}
