/*
 * Runs a one-to-one chat screen. onCreate reads both parties from the launching intent, cleans up
 * and shows the recipient's number, hooks the screen's controls to listener objects, and requests
 * earlier messages from the chat server. Typed text goes through sendMessage, which cleans it and
 * appends it to the shared messages list; prepareMessage then stamps time, code and direction, and
 * postReply encrypts and posts the text, while a picked image first passes through uploadImage.
 * Local "custom-message" broadcasts fill the broadcast fields that drive the reply banner, the
 * forward picker and a details dialog, and postReply reads those fields back. onResume repeats the
 * block, online and typing requests, the input watcher sends typing requests during edits, and
 * onDestroy sends an offline-status request.
 */
package biz.qualaro.wink.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wink.core.adapters.ChatAdapter;
import app.wink.core.adapters.ContactsAdapter;
import app.wink.core.database.ContactDatabase;
import app.wink.core.handlers.AudioClickListener;
import app.wink.core.handlers.AudioStopClickListener;
import app.wink.core.handlers.BackClickListener;
import app.wink.core.handlers.BlockCancelListener;
import app.wink.core.handlers.BlockCheckErrorListener;
import app.wink.core.handlers.BlockCheckRequest;
import app.wink.core.handlers.BlockCheckResponseListener;
import app.wink.core.handlers.BlockConfirmListener;
import app.wink.core.handlers.BlockedDialogDismissListener;
import app.wink.core.handlers.ChatWrapperClickListener;
import app.wink.core.handlers.ClearChatErrorListener;
import app.wink.core.handlers.ClearChatRequest;
import app.wink.core.handlers.ClearChatResponseListener;
import app.wink.core.handlers.ContactItemClickListener;
import app.wink.core.handlers.DisappearingDismissListener;
import app.wink.core.handlers.DismissAudioClickListener;
import app.wink.core.handlers.Emoji10ClickListener;
import app.wink.core.handlers.Emoji11ClickListener;
import app.wink.core.handlers.Emoji12ClickListener;
import app.wink.core.handlers.Emoji13ClickListener;
import app.wink.core.handlers.Emoji14ClickListener;
import app.wink.core.handlers.Emoji15ClickListener;
import app.wink.core.handlers.Emoji16ClickListener;
import app.wink.core.handlers.Emoji17ClickListener;
import app.wink.core.handlers.Emoji18ClickListener;
import app.wink.core.handlers.Emoji19ClickListener;
import app.wink.core.handlers.Emoji1ClickListener;
import app.wink.core.handlers.Emoji20ClickListener;
import app.wink.core.handlers.Emoji21ClickListener;
import app.wink.core.handlers.Emoji22ClickListener;
import app.wink.core.handlers.Emoji23ClickListener;
import app.wink.core.handlers.Emoji24ClickListener;
import app.wink.core.handlers.Emoji25ClickListener;
import app.wink.core.handlers.Emoji26ClickListener;
import app.wink.core.handlers.Emoji27ClickListener;
import app.wink.core.handlers.Emoji28ClickListener;
import app.wink.core.handlers.Emoji29ClickListener;
import app.wink.core.handlers.Emoji2ClickListener;
import app.wink.core.handlers.Emoji30ClickListener;
import app.wink.core.handlers.Emoji31ClickListener;
import app.wink.core.handlers.Emoji32ClickListener;
import app.wink.core.handlers.Emoji33ClickListener;
import app.wink.core.handlers.Emoji34ClickListener;
import app.wink.core.handlers.Emoji35ClickListener;
import app.wink.core.handlers.Emoji36ClickListener;
import app.wink.core.handlers.Emoji3ClickListener;
import app.wink.core.handlers.Emoji4ClickListener;
import app.wink.core.handlers.Emoji5ClickListener;
import app.wink.core.handlers.Emoji6ClickListener;
import app.wink.core.handlers.Emoji7ClickListener;
import app.wink.core.handlers.Emoji8ClickListener;
import app.wink.core.handlers.Emoji9ClickListener;
import app.wink.core.handlers.EmojiActionClickListener;
import app.wink.core.handlers.EmojiWrapClickListener;
import app.wink.core.handlers.ExistingMessageErrorListener;
import app.wink.core.handlers.ExistingMessageResponseListener;
import app.wink.core.handlers.ExistingOthersErrorListener;
import app.wink.core.handlers.ExistingOthersRequest;
import app.wink.core.handlers.ExistingOthersResponseListener;
import app.wink.core.handlers.FileClickListener;
import app.wink.core.handlers.InviteClickListener;
import app.wink.core.handlers.InviteWrapperClickListener;
import app.wink.core.handlers.LaunchActionsClickListener;
import app.wink.core.handlers.MoreOptionsClickListener;
import app.wink.core.handlers.MuteCancelListener;
import app.wink.core.handlers.MuteConfirmListener;
import app.wink.core.handlers.MuteOptionListener;
import app.wink.core.handlers.NoTimeClickListener;
import app.wink.core.handlers.OfflineStatusErrorListener;
import app.wink.core.handlers.OfflineStatusRequest;
import app.wink.core.handlers.OfflineStatusResponseListener;
import app.wink.core.handlers.OneTimeClickListener;
import app.wink.core.handlers.OnlineStatusErrorListener;
import app.wink.core.handlers.OnlineStatusRequest;
import app.wink.core.handlers.OnlineStatusResponseListener;
import app.wink.core.handlers.PauseAudioClickListener;
import app.wink.core.handlers.PictureErrorListener;
import app.wink.core.handlers.PictureRequest;
import app.wink.core.handlers.PictureResponseListener;
import app.wink.core.handlers.PlayAudioClickListener;
import app.wink.core.handlers.ProfileDismissListener;
import app.wink.core.handlers.ProfileImageClickListener;
import app.wink.core.handlers.ProfilePictureClickListener;
import app.wink.core.handlers.ReceivedMessagesErrorListener;
import app.wink.core.handlers.ReceivedMessagesResponseListener;
import app.wink.core.handlers.ReplyDisplayClickListener;
import app.wink.core.handlers.ReplyErrorListener;
import app.wink.core.handlers.ReplyMessageClickListener;
import app.wink.core.handlers.ReplyRequest;
import app.wink.core.handlers.ReplyResponseListener;
import app.wink.core.handlers.ReportCancelListener;
import app.wink.core.handlers.ReportConfirmListener;
import app.wink.core.handlers.ReportOptionListener;
import app.wink.core.handlers.RetryClickListener;
import app.wink.core.handlers.ScrollUpClickListener;
import app.wink.core.handlers.SelectedImageClickListener;
import app.wink.core.handlers.SendClickListener;
import app.wink.core.handlers.SendImageClickListener;
import app.wink.core.handlers.ShareContactClickListener;
import app.wink.core.handlers.ShareImageClickListener;
import app.wink.core.handlers.ShareInviteClickListener;
import app.wink.core.handlers.ShareLocationClickListener;
import app.wink.core.handlers.StartupRunnable;
import app.wink.core.handlers.TypingCheckErrorListener;
import app.wink.core.handlers.TypingCheckResponseListener;
import app.wink.core.handlers.TypingDeleteErrorListener;
import app.wink.core.handlers.TypingDeleteResponseListener;
import app.wink.core.handlers.TypingErrorListener;
import app.wink.core.handlers.TypingRequest;
import app.wink.core.handlers.TypingResponseListener;
import app.wink.core.handlers.UnblockClickListener;
import app.wink.core.handlers.UploadAudioClickListener;
import app.wink.core.handlers.UserLayoutClickListener;
import app.wink.core.models.Contact;
import app.wink.core.models.Message;
import app.wink.core.security.EncryptionUtils;
import app.wink.core.utils.AppFonts;
import app.wink.core.utils.AppHelper;
import app.wink.core.utils.RequestHelper;

import b.b.c.h_2;
import b.b.c.i_2;

import biz.qualaro.wink.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hbb20.CountryCodePicker;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import e.b.b.o;
import e.f.e.a.j_2;
import e.k.a.s;

import g.a.a.a.f_2;
import g.a.a.b.k_2;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;

/**
 * Screen state lives in public fields rather than parameters. For example, prepareMessage sets
 * dateFormat, timestamp and messageCode for postReply to read, and messageReceiver sets
 * broadcastMessage and replyType, which postReply also reads.
 */
public class SendMessageActivity extends i_2 {

    public static final String[] RECORD_AUDIO_PERMISSION = {Manifest.permission.RECORD_AUDIO};
    public static final String TAG = SendMessageActivity.class.getSimpleName();

    /**
     * Direction flag from the intent's "type" extra. prepareMessage sets it to "S" when it is null
     * and turns "S" into "R", and postReply passes it to ReplyRequest.
     */
    public String messageDirection;
    /**
     * Path of the current voice recording, set when recording starts in the request-code 212
     * branch of onRequestPermissionsResult.
     */
    public String audioFilePath;
    /**
     * Conversation code from the intent's "code" extra; when that is null, prepareMessage builds
     * it as userName plus a ten-digit stamp. The typing, typing-check, typing-delete, clear-chat,
     * received-messages and reply requests all carry it.
     */
    public String messageCode;
    public MediaPlayer mediaPlayer;
    public EmojiconEditText messageInput;
    public String messageCategory;
    public SharedPreferences prefs;
    public String reportReason;
    public String messageText;
    public String[] requiredPermissions;
    /**
     * Send time text that prepareMessage writes in the dateFormat pattern; it is passed to
     * ReplyRequest.
     */
    public String timestamp;
    public String fName;
    public String countryCode;
    /**
     * The profile, background, block, disappearing, clear-chat, mute and report menu actions run
     * only while this is true; it starts false.
     */
    public boolean chatEnabled;
    public String accountMobile;
    public String replyType;
    public String accountCountryCode;
    public String replyCode;
    public String senderName;
    /**
     * Passed to ReplyRequest as the string "true" or "false"; it starts false.
     */
    public boolean markedFlag;
    public String recipientCode;
    public int disappearDays;
    public ImageView sendButton;
    public String blockerCode;
    public String themeColor;
    public String blockerMobile;
    public LinearLayout messengerLayout;
    public String replyDestination;
    public String quoteText;
    public String emojiName;
    /**
     * Last image URI chosen, either the cropped image to send or a new background, since both
     * onActivityResult branches write it. uploadImage names the upload after whatever it holds at
     * that moment.
     */
    public Uri imageUri;
    /**
     * Holds the pattern "dd MMM yyyy hh:mm:ss a". prepareMessage creates it and postReply uses it
     * for the expiry time, so it is null until prepareMessage first runs.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Set once a cropped image loads. While it is non-null, sendMessage takes the upload path
     * instead of posting text alone.
     */
    public Bitmap selectedBitmap;
    public String conversationKey;
    /**
     * File name sent with a reply: "" for text and emoji replies, or the image's display name from
     * getFileName, which also writes this field itself.
     */
    public String fileName;
    public String ownKey;
    /**
     * Ten digits from the pattern ddMMHHmmss: day, month, 24-hour hour, minute and second. It
     * carries no year.
     */
    public String uniqueStamp;
    public f_2 emojiPopup;
    /**
     * Asset file name of the chosen wink animation, such as "wink.json"; empty or null means none.
     * sendMessage turns null into "" before anything is posted.
     */
    public String selectedEmoji;
    public Bitmap backgroundBitmap;
    public String profilePictureUrl;
    /**
     * File name appended to the server's profile-picture folder in showUserProfile; when it is
     * null or empty, the photo is hidden.
     */
    public String profileImageName;
    public LinearLayout noResponseLayout;
    public BottomSheetBehavior sheetBehavior;
    /**
     * Behaviour of bottomSheetActions, fetched again in each onResume. It is null until the first
     * onResume, so toggleActions and the input watcher depend on that call having happened.
     */
    public BottomSheetBehavior actionsSheet;
    public String visitType;
    /**
     * Masked form of the recipient's number, shown instead of the real one when visitType is
     * "status".
     */
    public String maskedNumber;
    /**
     * Read by showUserProfile, which needs it set: "male" in any letter case shows the male icon,
     * and any other value shows the female one.
     */
    public String gender;
    /**
     * Latest dialog from the details, blocked and profile views; each new dialog replaces the
     * reference.
     */
    public h_2 activeDialog;
    public h_2 contactsDialog;
    public AppHelper helper;
    public o cachedQueue;
    /**
     * Filled from the extras of each custom-message broadcast and read back by postReply when the
     * next reply is built.
     */
    public String broadcastSender;
    public String broadcastMessage;
    public String replyReceiver;
    public String deliveryStatus;
    public double latitude;
    public double longitude;
    /**
     * Read by the input watcher. While it is false, each non-empty edit sends a typing request;
     * while it is true, each edit sends deleteTyping instead.
     */
    public boolean isTyping;
    public String recipientName;
    /**
     * Created in onCreate from this context. Every server request here except the image upload is
     * passed to it, so no request may be built before onCreate has set it.
     */
    public o networkQueue;
    public String chatId;
    /**
     * Full list filled by ContactsLoader. The search filter builds a separate list from it, so
     * this one is never narrowed.
     */
    public ArrayList<Contact> contactList;
    public String initialMessage;
    /**
     * Queried on the main thread in showContactPicker and walked by ContactsLoader on a worker
     * thread.
     */
    public Cursor contactsCursor;
    public String recipientPhone;
    public ContentResolver contentResolver;
    public String senderPhone;
    /**
     * Null from the start of each showContactPicker until ContactsLoader's onPostExecute; the
     * search listener treats null as "not loaded yet".
     */
    public ContactsAdapter contactsAdapter;
    public String userName;
    public LottieAnimationView loadingView;
    public String messageTime;
    public LinearLayout listContainer;
    public String messageStatus;
    public LinearLayout noContactLayout;
    public ListView contactsList;
    public ChatAdapter chatAdapter;
    public SearchView contactSearch;
    public RecyclerView chatRecyclerView;
    public MediaRecorder mediaRecorder;
    /**
     * Result of the last RECORD_AUDIO answer for request code 212; false until one arrives.
     */
    public boolean audioPermissionGranted = false;
    /**
     * Value 1, which onActivityResult uses to tell a background pick apart from the crop result on
     * code 203.
     */
    public int pickImageRequestCode = 1;
    /**
     * Final and handed to ChatAdapter in onCreate, so it is cleared and appended in place rather
     * than replaced; the adapter keeps the same list object.
     */
    public final List<Message> messages = new ArrayList<>();
    /**
     * Built in the constructor, passed with a "custom-message" filter in onCreate and unregistered
     * in onDestroy.
     */
    public BroadcastReceiver messageReceiver;

    /**
     * The annotated views are filled by ButterKnife.bind in onCreate and stay null before that
     * call.
     */
    @BindView
    public ImageView audio;
    @BindView
    public LottieAnimationView audioStop;
    @BindView
    public RelativeLayout audioWrap;
    @BindView
    public ImageView back;
    @BindView
    public LinearLayout bottomSheetActions;
    @BindView
    public RelativeLayout chatWrapper;
    @BindView
    public TextView contact;
    @BindView
    public ImageView dismissAudio;
    @BindView
    public LottieAnimationView emoji;
    @BindView
    public LottieAnimationView emoji1;
    @BindView
    public LottieAnimationView emoji10;
    @BindView
    public LottieAnimationView emoji11;
    @BindView
    public LottieAnimationView emoji12;
    @BindView
    public LottieAnimationView emoji13;
    @BindView
    public LottieAnimationView emoji14;
    @BindView
    public LottieAnimationView emoji15;
    @BindView
    public LottieAnimationView emoji16;
    @BindView
    public LottieAnimationView emoji17;
    @BindView
    public LottieAnimationView emoji18;
    @BindView
    public LottieAnimationView emoji19;
    @BindView
    public LottieAnimationView emoji2;
    @BindView
    public LottieAnimationView emoji20;
    @BindView
    public LottieAnimationView emoji21;
    @BindView
    public LottieAnimationView emoji22;
    @BindView
    public LottieAnimationView emoji23;
    @BindView
    public LottieAnimationView emoji24;
    @BindView
    public LottieAnimationView emoji25;
    @BindView
    public LottieAnimationView emoji26;
    @BindView
    public LottieAnimationView emoji27;
    @BindView
    public LottieAnimationView emoji28;
    @BindView
    public LottieAnimationView emoji29;
    @BindView
    public LottieAnimationView emoji3;
    @BindView
    public LottieAnimationView emoji30;
    @BindView
    public LottieAnimationView emoji31;
    @BindView
    public LottieAnimationView emoji32;
    @BindView
    public LottieAnimationView emoji33;
    @BindView
    public LottieAnimationView emoji34;
    @BindView
    public LottieAnimationView emoji35;
    @BindView
    public LottieAnimationView emoji36;
    @BindView
    public LottieAnimationView emoji4;
    @BindView
    public LottieAnimationView emoji5;
    @BindView
    public LottieAnimationView emoji6;
    @BindView
    public LottieAnimationView emoji7;
    @BindView
    public LottieAnimationView emoji8;
    @BindView
    public LottieAnimationView emoji9;
    @BindView
    public LottieAnimationView emojiAction;
    @BindView
    public RelativeLayout emojiWrap;
    @BindView
    public ImageView file;
    @BindView
    public LinearLayout internetIssue;
    @BindView
    public TextView invite;
    @BindView
    public LinearLayout inviteWrapper;
    @BindView
    public ImageView launchActions;
    @BindView
    public RelativeLayout layoutBottomSheet;
    @BindView
    public CoordinatorLayout main;
    @BindView
    public ImageView moreOptions;
    @BindView
    public TextView noDataText;
    @BindView
    public LinearLayout noMessage;
    @BindView
    public ImageView noTimeButton;
    @BindView
    public ImageView offlineIcon;
    @BindView
    public ImageView oneTimeButton;
    @BindView
    public ImageView onlineIcon;
    @BindView
    public LinearLayout onlineStatus;
    @BindView
    public ImageView pauseAudio;
    @BindView
    public ImageView playAudio;
    @BindView
    public CircleImageView profileImage;
    @BindView
    public LinearLayout replyDisplay;
    @BindView
    public TextView replyMessage;
    @BindView
    public ImageView retryButton;
    @BindView
    public ImageView sImage;
    @BindView
    public ImageView scrollUp;
    @BindView
    public ImageView sendImage;
    @BindView
    public ImageView shareContact;
    @BindView
    public ImageView shareImage;
    @BindView
    public LottieAnimationView shareInvite;
    @BindView
    public ImageView shareLocation;
    @BindView
    public TextView title;
    @BindView
    public TextView typing;
    @BindView
    public ImageView uploadAudio;
    @BindView
    public LinearLayout userLayout;
    @BindView
    public HorizontalScrollView winks;

    /**
     * Only builds the broadcast receiver. Its extras are sender, message, type, time and delivery,
     * and the type chooses one of three paths: "forward", any other type except MSG_TYPE_SENT and
     * MSG_TYPE_RECEIVED, and those two types.
     */
    public SendMessageActivity() {
        new Handler();
        new Timer();
        messageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcastSender = intent.getStringExtra("sender");
                broadcastMessage = intent.getStringExtra("message");
                replyType = intent.getStringExtra("type");
                messageTime = intent.getStringExtra("time");
                deliveryStatus = intent.getStringExtra("delivery");
                // The type extra must be present, because equalsIgnoreCase is called on it. For
                // "forward", replyType stays "forward", so the next postReply puts the forwarded
                // message and its sender in front of the new text; the reply banner is hidden.
                if (replyType.equalsIgnoreCase("forward")) {
                    showContactPicker();
                    replyDisplay.setVisibility(View.GONE);
                } else if (!replyType.equalsIgnoreCase("MSG_TYPE_SENT")
                        && !replyType.equalsIgnoreCase("MSG_TYPE_RECEIVED")) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    // Reply-banner path, which also toggles the soft keyboard with SHOW_FORCED. A
                    // sender of "friend" is replaced by the recipient's name cut to five
                    // characters plus ".. ": "Jonathan" becomes "Jonat.. " and "Al" becomes "Al..
                    // ".
                    if (broadcastSender.equalsIgnoreCase("friend")) {
                        broadcastSender = recipientName;
                        broadcastSender = broadcastSender.substring(0, Math.min(5, broadcastSender.length())) + ".. ";
                    }
                    // Undoes the apostrophe escaping that sendMessage applies, so "it~s" is shown
                    // as "it's".
                    broadcastMessage = broadcastMessage.replace("~", "'");
                    replyDisplay.setVisibility(View.VISIBLE);
                    // Removes the marker that postReply puts between a quote and the new text, so
                    // a message that was itself a quote is shown as plain text.
                    String quoted = broadcastMessage.replace("[**quoted**]", "");
                    // Quoted text containing ".mp3", the suffix given to voice recordings, is
                    // labelled as an audio file instead of being shown.
                    if (quoted.contains(".mp3")) {
                        replyMessage.setText(Html.fromHtml("<b> ' " + TextUtils.htmlEncode(broadcastSender) + ":audio file ' </b> "));
                    } else {
                        // htmlEncode keeps characters such as < and & in names and messages
                        // literal inside the bold markup passed to Html.fromHtml.
                        replyMessage.setText(Html.fromHtml("<b> ' " + TextUtils.htmlEncode(broadcastSender) + ":"
                                + TextUtils.htmlEncode(quoted) + " ' </b> "));
                    }
                } else {
                    // Details path for MSG_TYPE_SENT and MSG_TYPE_RECEIVED. replyType is
                    // overwritten with a display label, so postReply's forward and reply checks no
                    // longer match afterwards.
                    replyType = "Text Message";
                    // A sender of "recipient" stands for the other party and is shown by name.
                    if (broadcastSender.equalsIgnoreCase("recipient")) {
                        broadcastSender = recipientName;
                    }
                    // The receiver is the opposite party: a message from "You" went to the
                    // recipient, and anything else came to "You".
                    if (broadcastSender.equalsIgnoreCase("You")) {
                        replyReceiver = recipientName;
                    } else {
                        replyReceiver = "You";
                    }
                    // show the details of the selected message
                    ViewGroup viewGroup = findViewById(android.R.id.content);
                    View dialogView = LayoutInflater.from(getApplicationContext())
                            .inflate(R.layout.message_details, viewGroup, false);
                    TextView senderView = (TextView) dialogView.findViewById(R.id.sender_name);
                    TextView recipientView = (TextView) dialogView.findViewById(R.id.recipient_name);
                    TextView typeView = (TextView) dialogView.findViewById(R.id.message_type);
                    TextView timeView = (TextView) dialogView.findViewById(R.id.time);
                    TextView deliveryView = (TextView) dialogView.findViewById(R.id.delivery);
                    senderView.setText(broadcastSender);
                    recipientView.setText(replyReceiver);
                    typeView.setText(replyType);
                    timeView.setText(messageTime);
                    deliveryView.setText(deliveryStatus);
                    // The inflated details layout becomes the dialog's view, and the built dialog
                    // is kept in activeDialog.
                    h_2.a_2 builder = new h_2.a_2(SendMessageActivity.this);
                    builder.a.t = dialogView;
                    activeDialog = builder.a();
                    // show() can throw BadTokenException when the activity window is no longer
                    // valid; the dialog is then skipped and nothing is reported.
                    try {
                        activeDialog.show();
                    } catch (WindowManager.BadTokenException e) {
                    }
                }
            }
        };
    }

    /**
     * Sets up the screen in a fixed order: window features before super.onCreate, the content view
     * before binding, networkQueue before any request, and the intent extras before the number
     * clean-up that uses them. The contact-check, picture and earlier-message requests all go out
     * during this method.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Content transitions must be requested before the content view is set, which is why this
        // runs ahead of setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            Slide slide = new Slide();
            getWindow().setEnterTransition(slide);
        }
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_messaging);
        //butterknife
        ButterKnife.bind(this, getWindow().getDecorView());
        //initialize the request queue
        networkQueue = b.v.a_2.E(this);
        //get message sender, recipient details
        recipientPhone = getIntent().getStringExtra("recipient");
        // The recipient, recipientName and visit_type extras must be supplied, since later steps
        // call methods on them.
        recipientName = getIntent().getStringExtra("recipientName");
        recipientCode = getIntent().getStringExtra("recipientCode");
        countryCode = getIntent().getStringExtra("countryCode");
        senderName = getIntent().getStringExtra("senderName");
        senderPhone = getIntent().getStringExtra("senderPhone");
        initialMessage = getIntent().getStringExtra("message");
        messageTime = getIntent().getStringExtra("time");
        messageCode = getIntent().getStringExtra("code");
        messageStatus = getIntent().getStringExtra("status");
        messageDirection = getIntent().getStringExtra("type");
        new ContactDatabase(this);
        //Initialize ui components and layouts
        chatRecyclerView = (RecyclerView) findViewById(R.id.chat_recycler_view);
        messageInput = (EmojiconEditText) findViewById(R.id.chat_input_msg);
        messengerLayout = (LinearLayout) findViewById(R.id.messenger);
        noResponseLayout = (LinearLayout) findViewById(R.id.no_response);
        sendButton = (ImageView) findViewById(R.id.chat_send_msg);
        // "fromContacts" is a sentinel meaning no name was given. The resulting blank name can
        // make the block further down request the existing conversation.
        if (recipientName.equalsIgnoreCase("fromContacts")) {
            recipientName = "";
        }
        String contactChecker_url = "https://www.chatserver.example/app/existing_others.php";
        // Sends recipientCode and recipientPhone exactly as the intent gave them, before the digit
        // stripping and leading-zero removal further down.
        ExistingOthersRequest contactCheckerRequest = new ExistingOthersRequest(this, 1, contactChecker_url,
                new ExistingOthersResponseListener(this), ExistingOthersErrorListener.INSTANCE, recipientCode,
                recipientPhone);
        networkQueue.a(contactCheckerRequest);
        // The adapter receives the same messages list object that sendMessage appends to and
        // loadMessages clears.
        chatAdapter = new ChatAdapter(this, messages);
        onlineStatus.setVisibility(View.VISIBLE);
        visitType = getIntent().getStringExtra("visit_type");
        messageCategory = getIntent().getStringExtra("message_type");
        // -1 is PackageManager.PERMISSION_DENIED. The storage, camera, audio and location requests
        // are made only when read-storage is denied, one request each; if it is already granted,
        // none of them is asked for here. None of these request codes has a branch in
        // onRequestPermissionsResult.
        if (b.j.c.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) == -1) {
            b.j.b.a_2.d(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 188);
            b.j.b.a_2.d(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 18);
            b.j.b.a_2.d(this, new String[]{Manifest.permission.CAMERA}, 118);
            b.j.b.a_2.d(this, new String[]{Manifest.permission.RECORD_AUDIO}, 13);
            try {
                // Location is requested only if it is not yet granted. Any exception from the
                // check is printed, and the rest of onCreate carries on.
                if (b.j.c.a_2.a(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    b.j.b.a_2.d(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //save the permissions required for launching camera
        requiredPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A null value, as on a first run, is handled like "light" wherever themeColor picks a
        // colour: only a non-null value other than "light" gives black backgrounds.
        themeColor = getSharedPreferences("themePref", MODE_PRIVATE).getString("themeColor", null);
        // prefs points at disappearing_prefs here, but onActivityResult and the clear-background
        // menu item later point it at backgroundPref.
        prefs = getSharedPreferences("disappearing_prefs", MODE_PRIVATE);
        // 0 means off and 2 the one-minute option; other values are days. postReply computes the
        // expiry time from it.
        disappearDays = prefs.getInt("DISAPPEAR", 0);
        shareInvite.setAnimation("invite_contact.json");
        shareInvite.h();
        //Render the selected background
        String restoredText = getSharedPreferences("backgroundPref", MODE_PRIVATE).getString("background", null);
        // The stored URI string is written by the background branch of onActivityResult; the clear
        // menu item stores null, which skips this block. If the image cannot be read, the default
        // background stays.
        if (restoredText != null) {
            try {
                backgroundBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(restoredText));
                BitmapDrawable bitmap = new BitmapDrawable(backgroundBitmap);
                main.setBackground(bitmap);
                messageInput.invalidate();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        file.setOnClickListener(new FileClickListener(this));
        audio.setOnClickListener(new AudioClickListener(this));
        audioStop.setOnClickListener(new AudioStopClickListener(this));
        playAudio.setOnClickListener(new PlayAudioClickListener(this));
        pauseAudio.setOnClickListener(new PauseAudioClickListener(this));
        oneTimeButton.setOnClickListener(new OneTimeClickListener(this));
        noTimeButton.setOnClickListener(new NoTimeClickListener(this));
        uploadAudio.setOnClickListener(new UploadAudioClickListener(this));
        dismissAudio.setOnClickListener(new DismissAudioClickListener(this));
        shareContact.setOnClickListener(new ShareContactClickListener(this));
        shareLocation.setOnClickListener(new ShareLocationClickListener(this));
        profileImage.setOnClickListener(new ProfileImageClickListener(this));
        userLayout.setOnClickListener(new UserLayoutClickListener(this));
        chatId = getIntent().getStringExtra("id");
        // Each of the 36 views emoji1 to emoji36 gets its own animation asset; together they fill
        // the winks row that typing "@wink" reveals.
        emoji1.setAnimation("cinema.json");
        emoji1.h();
        emoji2.setAnimation("five.json");
        emoji2.h();
        emoji3.setAnimation("squat.json");
        emoji3.h();
        emoji4.setAnimation("care.json");
        emoji4.h();
        emoji5.setAnimation("exercise.json");
        emoji5.h();
        emoji6.setAnimation("qrscan.json");
        emoji6.h();
        emoji7.setAnimation("sad.json");
        emoji7.h();
        emoji8.setAnimation("mad.json");
        emoji8.h();
        emoji9.setAnimation("drink.json");
        emoji9.h();
        emoji10.setAnimation("laugh.json");
        emoji10.h();
        emoji11.setAnimation("fire.json");
        emoji11.h();
        emoji12.setAnimation("wink.json");
        emoji12.h();
        emoji13.setAnimation("rock.json");
        emoji13.h();
        emoji14.setAnimation("smiley.json");
        emoji14.h();
        emoji15.setAnimation("indianwoman.json");
        emoji15.h();
        emoji16.setAnimation("witch.json");
        emoji16.h();
        emoji17.setAnimation("boy.json");
        emoji17.h();
        emoji18.setAnimation("girl.json");
        emoji18.h();
        emoji19.setAnimation("delivery.json");
        emoji19.h();
        emoji20.setAnimation("thumb.json");
        emoji20.h();
        emoji21.setAnimation("texting.json");
        emoji21.h();
        emoji22.setAnimation("cycling.json");
        emoji22.h();
        emoji23.setAnimation("mercedes.json");
        emoji23.h();
        emoji24.setAnimation("soccer.json");
        emoji24.h();
        emoji25.setAnimation("smile.json");
        emoji25.h();
        emoji26.setAnimation("hello.json");
        emoji26.h();
        emoji27.setAnimation("music.json");
        emoji27.h();
        emoji28.setAnimation("hearts.json");
        emoji28.h();
        emoji29.setAnimation("valentine.json");
        emoji29.h();
        emoji30.setAnimation("knee.json");
        emoji30.h();
        emoji31.setAnimation("love.json");
        emoji31.h();
        emoji32.setAnimation("skaterjumps.json");
        emoji32.h();
        emoji33.setAnimation("forwardlunge.json");
        emoji33.h();
        emoji34.setAnimation("comic.json");
        emoji34.h();
        emoji35.setAnimation("money.json");
        emoji35.h();
        emoji36.setAnimation("lovearrow.json");
        emoji36.h();
        // mask every character after the first three
        maskedNumber = recipientPhone.replaceAll("(^[^@]{3}|(?!^)\\G)[^@]", "$1*");
        // accountCountryCode and accountMobile identify this user in most requests. Later steps
        // call methods on accountCountryCode, so user_prefs must hold accountCCode.
        SharedPreferences userPrefs = getSharedPreferences("user_prefs", MODE_PRIVATE);
        accountMobile = userPrefs.getString("accountMobile", null);
        accountCountryCode = userPrefs.getString("accountCCode", null);
        userName = userPrefs.getString("userName", null);
        String profile_image_url = "https://www.chatserver.example/app/get_picture.php";
        // The picture request uses this account's own code and mobile, not the recipient's;
        // PictureResponseListener handles the answer.
        PictureRequest imageRequester = new PictureRequest(this, 1, profile_image_url,
                new PictureResponseListener(this), PictureErrorListener.INSTANCE, accountCountryCode, accountMobile);
        networkQueue.a(imageRequester);
        // Keeps only digits and dots, so "+254 712-345 678" becomes "254712345678". The original
        // form has already been used for the contact check and the mask.
        recipientPhone = recipientPhone.replaceAll("[^\\d.]", "");
        // Only numbers longer than five characters after stripping, such as "712345678" but not
        // "12345", go through the self-name swap and the blank-name lookup.
        if (recipientPhone.length() > 5) {
            // When the intent's recipient name equals this user's own userName, the other party is
            // the sender, so the recipient fields take the sender's code, phone and name.
            if (recipientName.equalsIgnoreCase(userName)) {
                recipientCode = countryCode;
                recipientPhone = senderPhone;
                recipientName = senderName;
            }
            // A blank name, including the "fromContacts" case, requests the existing conversation
            // with this number.
            if (recipientName == null || recipientName.equalsIgnoreCase("")) {
                loadExistingMessage(accountCountryCode, accountMobile, recipientCode, recipientPhone);
            }
        }

        // Both keys are a country code followed by a number: "254" + "712345678" gives
        // "254712345678". When the two keys match, the title shows senderName instead of
        // recipientName.
        conversationKey = recipientCode + recipientPhone;
        ownKey = accountCountryCode + accountMobile;
        if (conversationKey.equalsIgnoreCase(ownKey)) {
            title.setText(senderName);
        } else {
            title.setText(recipientName);
        }
        launchActions.setRotation(-33.0F);
        launchActions.setOnClickListener(new LaunchActionsClickListener(this));
        invite.setOnClickListener(new InviteClickListener(this));
        shareInvite.setOnClickListener(new ShareInviteClickListener(this));
        inviteWrapper.setOnClickListener(new InviteWrapperClickListener(this));
        retryButton.setOnClickListener(new RetryClickListener(this));
        // With an initial message present, "blankMessage", a recipient equal to this account's
        // mobile, or an empty recipient each make the sender's phone the number used. Otherwise an
        // empty recipient code is taken from the countryCode extra.
        if (initialMessage != null) {
            if (initialMessage.equalsIgnoreCase("blankMessage") || recipientPhone.equalsIgnoreCase(accountMobile) || recipientPhone.equalsIgnoreCase("")) {
                recipientPhone = senderPhone;
            } else if (recipientCode.equalsIgnoreCase("")) {
                recipientCode = countryCode;
            }
        }
        chatRecyclerView.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.VISIBLE);
        chatRecyclerView.setVisibility(View.VISIBLE);
        // Same country as this account: one leading zero is dropped ("0712345678" becomes
        // "712345678"), "0012..." keeps both zeros, and the number is shown with a "0" in front. A
        // number starting with 0 must have a second character here, because substring(1, 2) is
        // read.
        if (accountCountryCode.equalsIgnoreCase(recipientCode)) {
            String firstchar = recipientPhone.substring(0, 1);
            if ((firstchar.compareTo("0") == 0) && (recipientPhone.substring(1, 2).compareTo("0") != 0)) {
                recipientPhone = recipientPhone.substring(1);
            }
            // visitType "status" shows maskedNumber instead of the number. visit_type must be
            // supplied, because methods are called on it.
            if (!visitType.equalsIgnoreCase("status")) {
                contact.setText("0" + recipientPhone);
            } else {
                contact.setText("0" + maskedNumber);
            }
        } else {
            // A code already written with "+", such as "+44", is shown as given and then reduced
            // to digits ("44") for later requests. A plain code gets a "+" added for display only.
            if (recipientCode.contains("+")) {
                contact.setText(recipientCode + recipientPhone);
                recipientCode = recipientCode.replaceAll("[^0-9]", "");
            } else {
                if (!visitType.equalsIgnoreCase("status")) {
                    contact.setText("+" + recipientCode + recipientPhone);
                } else {
                    contact.setText("+" + recipientCode + maskedNumber);
                }
            }
        }

        // The cache object receives the app cache directory and a size of 1024 * 1024, which is
        // 1,048,576.
        e.b.b.w.d_2 cache = new e.b.b.w.d_2(getCacheDir(), 1024 * 1024);
        e.b.b.w.b_2 network = new e.b.b.w.b_2(new e.b.b.w.f_2());
        cachedQueue = new o(cache, network);
        cachedQueue.c();

        // StartupRunnable runs on its own thread, so it proceeds alongside the rest of onCreate.
        new Thread(new StartupRunnable(this)).start();

        //clear the message list
        messages.clear();
        // loadMessages requests the received messages when initialMessage is a real message, and
        // the existing conversation otherwise.
        loadMessages();

        back.setOnClickListener(new BackClickListener(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        chatRecyclerView.setLayoutManager(linearLayoutManager);
        chatRecyclerView.setAdapter(chatAdapter);
        // emojiPopup is built from this activity, the root layout main, the message input and the
        // emoji view; the lines after it wire its inner listeners.
        emojiPopup = new f_2(this, main, messageInput, emoji);
        if (emojiPopup.g == null) {
            emojiPopup.g = emojiPopup.f.get(0);
        }
        k_2 popup = emojiPopup.a;
        popup.k.getViewTreeObserver().addOnGlobalLayoutListener(new g.a.a.b.h_2(popup));
        emojiPopup.a.setOnDismissListener(new g.a.a.a.a_2(emojiPopup));
        k_2 popupWindow = emojiPopup.a;
        popupWindow.j = new g.a.a.a.b_2(emojiPopup);
        popupWindow.h = new g.a.a.a.c_2(emojiPopup);
        popupWindow.i = new g.a.a.a.d_2(emojiPopup);
        emojiPopup.d.setOnClickListener(new g.a.a.a.e_2(emojiPopup));
        emojiPopup.e = new f_2.a_2() {
        };
        // Only vertical movement changes anything; the other cases just print to standard output.
        chatRecyclerView.h(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        System.out.println("SCROLL_STATE_TOUCH_SCROLL");
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        System.out.println("SCROLL_STATE_FLING");
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                String scrollDirection;

                if (dx > 0)
                    scrollDirection = "Scrolled Right";
                else if (dx < 0)
                    scrollDirection = "Scrolled Left";
                else
                    scrollDirection = "No Horizontal Scrolled";

                System.out.println(scrollDirection);

                // A positive dy, meaning movement toward the end of the list, shows scrollUp, and
                // a negative dy hides it; zero, as in layout passes, leaves it unchanged.
                if (dy > 0) {
                    scrollUp.setVisibility(View.VISIBLE);
                } else if (dy < 0) {
                    scrollUp.setVisibility(View.GONE);
                } else {
                    System.out.println("No Vertical Scrolled");
                }
            }
        });
        sImage.setOnClickListener(new SelectedImageClickListener(this));
        scrollUp.setOnClickListener(new ScrollUpClickListener(this));
        sendImage.setOnClickListener(new SendImageClickListener(this));
        moreOptions.setOnClickListener(new MoreOptionsClickListener(this));
        shareImage.setOnClickListener(new ShareImageClickListener(this));
        emoji.setAnimation("wink.json");
        emoji.h();
        emojiAction.setAnimation("rock.json");
        emojiAction.h();
        audioStop.setAnimation("spectrum.json");
        audioStop.h();
        emojiWrap.setOnClickListener(new EmojiWrapClickListener(this));
        emoji1.setOnClickListener(new Emoji1ClickListener(this));
        emoji2.setOnClickListener(new Emoji2ClickListener(this));
        emoji3.setOnClickListener(new Emoji3ClickListener(this));
        emoji4.setOnClickListener(new Emoji4ClickListener(this));
        emoji5.setOnClickListener(new Emoji5ClickListener(this));
        emoji6.setOnClickListener(new Emoji6ClickListener(this));
        emoji7.setOnClickListener(new Emoji7ClickListener(this));
        emoji8.setOnClickListener(new Emoji8ClickListener(this));
        emoji9.setOnClickListener(new Emoji9ClickListener(this));
        emoji10.setOnClickListener(new Emoji10ClickListener(this));
        emoji11.setOnClickListener(new Emoji11ClickListener(this));
        emoji12.setOnClickListener(new Emoji12ClickListener(this));
        emoji13.setOnClickListener(new Emoji13ClickListener(this));
        emoji14.setOnClickListener(new Emoji14ClickListener(this));
        emoji15.setOnClickListener(new Emoji15ClickListener(this));
        emoji16.setOnClickListener(new Emoji16ClickListener(this));
        emoji17.setOnClickListener(new Emoji17ClickListener(this));
        emoji18.setOnClickListener(new Emoji18ClickListener(this));
        emoji19.setOnClickListener(new Emoji19ClickListener(this));
        emoji20.setOnClickListener(new Emoji20ClickListener(this));
        emoji21.setOnClickListener(new Emoji21ClickListener(this));
        emoji22.setOnClickListener(new Emoji22ClickListener(this));
        emoji23.setOnClickListener(new Emoji23ClickListener(this));
        emoji24.setOnClickListener(new Emoji24ClickListener(this));
        emoji25.setOnClickListener(new Emoji25ClickListener(this));
        emoji26.setOnClickListener(new Emoji26ClickListener(this));
        emoji27.setOnClickListener(new Emoji27ClickListener(this));
        emoji28.setOnClickListener(new Emoji28ClickListener(this));
        emoji29.setOnClickListener(new Emoji29ClickListener(this));
        emoji30.setOnClickListener(new Emoji30ClickListener(this));
        emoji31.setOnClickListener(new Emoji31ClickListener(this));
        emoji32.setOnClickListener(new Emoji32ClickListener(this));
        emoji33.setOnClickListener(new Emoji33ClickListener(this));
        emoji34.setOnClickListener(new Emoji34ClickListener(this));
        emoji35.setOnClickListener(new Emoji35ClickListener(this));
        emoji36.setOnClickListener(new Emoji36ClickListener(this));
        sendButton.setOnClickListener(new SendClickListener(this));
        replyDisplay.setOnClickListener(new ReplyDisplayClickListener(this));
        replyMessage.setOnClickListener(new ReplyMessageClickListener(this));
        chatWrapper.setOnClickListener(new ChatWrapperClickListener(this));
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        if (sheetBehavior.J != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.L(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            sheetBehavior.L(BottomSheetBehavior.STATE_COLLAPSED);
        }
        BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }
        };
        Log.w("BottomSheetBehavior",
                "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks.");
        // Emptying T before adding sheetCallback leaves it as the only entry, which drops any
        // callback added earlier.
        sheetBehavior.T.clear();
        sheetBehavior.T.add(sheetCallback);
        // messageReceiver is passed with the "custom-message" filter here, so a broadcast sent
        // before this point is not received; onDestroy unregisters it through
        // LocalBroadcastManager.
        b.t.a.a_2.a(this).b(messageReceiver, new IntentFilter("custom-message"));

        // Reports typing to the server and reshapes the input area while the user edits.
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                // Empty text, as after sendMessage clears the input, changes nothing in this
                // method.
                if (charSequence.length() > 0) {
                    // While isTyping is false, every non-empty edit sends a typing request with
                    // userName, recipientName and messageCode.
                    if (!isTyping) {
                        String url = "https://www.chatserver.example/app/typing.php";
                        TypingRequest typingRequest = new TypingRequest(SendMessageActivity.this, 1, url,
                                new TypingResponseListener(SendMessageActivity.this), TypingErrorListener.INSTANCE,
                                userName, recipientName, messageCode);
                        networkQueue.a(typingRequest);
                    }
                    // The winks row appears only for "@wink", "@Wink" or "@WINK", the same three
                    // spellings sendMessage strips; a mixed form such as "@wINK" does not show it.
                    if (messageInput.getText().toString().contains("@wink") || (messageInput.getText().toString().contains("@Wink")) || messageInput.getText().toString().contains("@WINK")) {
                        winks.setVisibility(View.VISIBLE);
                    } else {
                        winks.setVisibility(View.GONE);
                    }
                    // Text in the input hides the attachment actions, the image button and the
                    // launcher, and shows oneTimeButton. actionsSheet must already have been set
                    // by onResume.
                    bottomSheetActions.setVisibility(View.GONE);
                    actionsSheet.L(BottomSheetBehavior.STATE_COLLAPSED);
                    sendImage.setVisibility(View.GONE);
                    launchActions.setVisibility(View.GONE);
                    oneTimeButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the setText("") in sendMessage, so when
                // isTyping is true a delete request goes out even when the input has just become
                // empty.
                if (isTyping) {
                    deleteTyping(userName, messageCode);
                }
            }
        });
    }

    /**
     * actionsSheet is assigned in onResume, so this must not run before the first onResume.
     * layoutBottomSheet is hidden in both cases, and opening the actions also hides the winks row.
     */
    public final void toggleActions() {
        layoutBottomSheet.setVisibility(View.GONE);
        if (actionsSheet.J != BottomSheetBehavior.STATE_EXPANDED) {
            actionsSheet.L(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetActions.setVisibility(View.VISIBLE);
            winks.setVisibility(View.GONE);
        } else {
            bottomSheetActions.setVisibility(View.GONE);
            actionsSheet.L(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Shows the blocked notice. blockerCode and blockerMobile are set outside this method and must
     * be non-null when it is called.
     */
    public final void showBlockedDialog() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        final LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        final View dialogView = inflater.inflate(R.layout.blocked_dialog, viewGroup, false);
        final ImageView dismiss = (ImageView) dialogView.findViewById(R.id.dismiss);
        final RelativeLayout main = (RelativeLayout) dialogView.findViewById(R.id.main);
        final Button unblock = (Button) dialogView.findViewById(R.id.unblock);
        // The unblock button appears only when both the stored blocker code and mobile match this
        // account, compared without regard to letter case.
        if (blockerCode.equalsIgnoreCase(accountCountryCode) && blockerMobile.equalsIgnoreCase(accountMobile)) {
            unblock.setVisibility(View.VISIBLE);
        } else {
            unblock.setVisibility(View.GONE);
        }
        h_2.a_2 builder = new h_2.a_2(this);
        AlertController.AlertParams params = builder.a;
        params.t = dialogView;
        params.m = false;
        // Same colour rule as elsewhere: a null or "light" theme gives a white background, and any
        // other value gives black.
        if (themeColor != null && !themeColor.equalsIgnoreCase("light")) {
            main.setBackgroundColor(getResources().getColor(R.color.black));
        } else {
            main.setBackgroundColor(getResources().getColor(R.color.white));
        }
        unblock.setOnClickListener(new UnblockClickListener(this));
        dismiss.setOnClickListener(new BlockedDialogDismissListener(this));
        activeDialog = builder.a();
        // Only an OutOfMemoryError from show() is caught; in that case the dialog is not shown and
        // no error escapes.
        try {
            activeDialog.show();
        } catch (final OutOfMemoryError e) {
        }
    }

    /**
     * Opens the share-contact dialog at once with a loading animation, then fills it when
     * ContactsLoader finishes. Each call starts again with a new list, a null adapter and a new
     * cursor; the forward broadcast also leads here.
     */
    public final void showContactPicker() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        final LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        final View dialogView = inflater.inflate(R.layout.share_contact, viewGroup, false);
        loadingView = (LottieAnimationView) dialogView.findViewById(R.id.loading);
        listContainer = (LinearLayout) dialogView.findViewById(R.id.list_view);
        noContactLayout = (LinearLayout) dialogView.findViewById(R.id.no_contact);
        contactsList = (ListView) dialogView.findViewById(R.id.lstContacts);
        contactSearch = (SearchView) dialogView.findViewById(R.id.searchView);
        contactList = new ArrayList<>();
        // Set again by ContactsLoader once this list is read.
        contactsAdapter = null;
        contentResolver = getContentResolver();
        // The contacts cursor is queried here on the main thread, sorted by display name
        // ascending, and read later by ContactsLoader; a null cursor makes the loader end with an
        // empty list.
        contactsCursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
        new ContactsLoader().execute();
        accountCountryCode = getSharedPreferences("user_prefs", MODE_PRIVATE).getString("accountCCode", null);
        loadingView.setAnimation("loader.json");
        loadingView.h();
        loadingView.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
        contactSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Filters on each call by case-insensitive substring of the contact name: "an" matches
            // "Ann" and "Joanna". An empty query matches every contact and puts the full list
            // back. Every path returns false.
            @Override
            public boolean a(String query) {
                // Nothing is filtered until ContactsLoader has read the whole list.
                if (contactsAdapter == null) {
                    return false;
                }
                //filter results
                ArrayList<Contact> filteredContacts = new ArrayList<>();
                for (Contact contact : contactList) {
                    //check if contact name contains query (case insensitive)
                    if (contact.name.toLowerCase().contains(query.toLowerCase())) {
                        filteredContacts.add(contact); //add to filter contacts array
                    }
                }
                // With no match only the visibility changes; the adapter keeps the list it had
                // before.
                if (filteredContacts.isEmpty()) {
                    listContainer.setVisibility(View.GONE);
                    noContactLayout.setVisibility(View.VISIBLE);
                } else {
                    contactsAdapter.contacts = filteredContacts;
                    contactsAdapter.notifyDataSetChanged();
                    listContainer.setVisibility(View.VISIBLE);
                    noContactLayout.setVisibility(View.GONE);
                }
                return false;
            }

            @Override
            public boolean b(String query) {
                return false;
            }
        });
        h_2.a_2 builder = new h_2.a_2(this);
        builder.a.t = dialogView;
        contactsDialog = builder.a();
        contactsDialog.show();
    }

    /**
     * Reads the cursor off the main thread into contactList as Contact objects with photo, name,
     * country code and phone, then builds the adapter in onPostExecute.
     */
    public class ContactsLoader extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // A null cursor is only logged; onPostExecute still runs and shows an empty list.
            if (contactsCursor != null) {
                Log.e("count", "" + contactsCursor.getCount());
                // With zero rows, the task posted to the UI thread hides the search box and shows
                // the no-contact layout, and the loop below reads nothing.
                if (contactsCursor.getCount() == 0) {
                    // Views may only be changed on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (contactsCursor.getCount() == 0) {
                                contactSearch.setVisibility(View.GONE);
                                noContactLayout.setVisibility(View.VISIBLE);
                            } else {
                                contactSearch.setVisibility(View.VISIBLE);
                                listContainer.setVisibility(View.VISIBLE);
                                noContactLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                // One pass per contact row. Each row costs a thumbnail read plus a separate phone
                // query.
                while (contactsCursor.moveToNext()) {
                    String contactId = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String displayName = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String imageUri = contactsCursor.getString
                            (contactsCursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI));
                    Bitmap bitmap;
                    // A missing thumbnail, or one that fails to load, leaves the contact's photo
                    // null.
                    try {
                        //check if the contact has an image
                        if (imageUri != null) {
                            bitmap = MediaStore.Images.Media.getBitmap(
                                    contentResolver,
                                    Uri.parse(imageUri));
                        } else {
                            Log.e("No Image Thumb", "--------------");
                            bitmap = null;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        bitmap = null;
                    }

                    Cursor phoneCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                    String phoneNumber = null;
                    // Only the first phone row is used. NORMALIZED_NUMBER, such as
                    // "+254712345678", is preferred, and the raw NUMBER is used when that is
                    // empty.
                    if (phoneCursor.moveToNext()) {
                        phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER));
                        if (phoneNumber == null || TextUtils.isEmpty(phoneNumber))
                            phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    phoneCursor.close();
                    // contacts without a phone number cannot be shared
                    if (phoneNumber == null) {
                        continue;
                    }

                    e.f.e.a.e_2 phoneUtil = e.f.e.a.e_2.d();
                    String countryCodewiPlus = null;
                    // A number containing "+" is split by phoneUtil, with its l value stored as
                    // the country code and its m value as the number. If parsing throws, the error
                    // is printed, the code stays null and the number keeps its "+" form.
                    if (phoneNumber.contains("+")) {
                        try {
                            j_2 swissNumberProto = phoneUtil.l(phoneNumber, "");
                            countryCodewiPlus = String.valueOf(swissNumberProto.l);
                            phoneNumber = String.valueOf(swissNumberProto.m);
                        } catch (e.f.e.a.d_2 e) {
                            System.err.println("NumberParseException was thrown: " + e.toString());
                        }
                    } else {
                        //remove the leading zero
                        String firstchar = phoneNumber.substring(0, 1);
                        // "0712345678" becomes "712345678", while "0044..." keeps both zeros.
                        if ((firstchar.compareTo("0") == 0) && (phoneNumber.substring(1, 2).compareTo("0") != 0)) {
                            phoneNumber = phoneNumber.substring(1);
                        }
                    }
                    //hold contact details in variable
                    Contact contact = new Contact();
                    contact.photo = bitmap;
                    contact.name = displayName;
                    // Numbers without a parsed code take accountCountryCode, which
                    // showContactPicker reads from user_prefs.
                    if (countryCodewiPlus == null) {
                        contact.countryCode = accountCountryCode;
                    } else {
                        contact.countryCode = countryCodewiPlus;
                    }
                    contact.phone = phoneNumber;
                    //Add contact details to list
                    contactList.add(contact);
                }
            } else {
                Log.e("Cursor close 1", "----------------");
            }
            return null;
        }

        /**
         * The adapter is created only after the whole list has been read, which is what allows the
         * search listener to treat a null adapter as still loading.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            //Load contacts into list view
            contactsAdapter = new ContactsAdapter(contactList, SendMessageActivity.this);
            contactsList.setAdapter(contactsAdapter);
            loadingView.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
            // Here this is the ContactsLoader, not the activity, so the item listener receives the
            // task object.
            contactsList.setOnItemClickListener(new ContactItemClickListener(this));
            contactsList.setFastScrollEnabled(true);
        }
    }

    /**
     * Handles two results: request code 203 carries a cropped image to send, and
     * pickImageRequestCode carries a new chat background.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent paramIntent) {
        super.onActivityResult(requestCode, resultCode, paramIntent);
        if (requestCode == 203) {
            CropImageView.CropResult result = e.i.c.a_2.c(paramIntent);
            if (resultCode == RESULT_OK) {
                imageUri = result.m;
                // If the bitmap cannot be read, selectedBitmap keeps any earlier image, and that
                // image is what the preview and the next send use.
                try {
                    selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                sImage.setImageBitmap(selectedBitmap);
                sImage.setVisibility(View.VISIBLE);
                messengerLayout.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == pickImageRequestCode && paramIntent != null) {
            // This branch needs a data intent; a pick that returns no data changes nothing.
            imageUri = paramIntent.getData();
            try {
                backgroundBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                BitmapDrawable bgBitmapDrawable = new BitmapDrawable(backgroundBitmap);
                main.setBackground(bgBitmapDrawable);
                // The URI is saved as a string so that onCreate can restore it later; this also
                // leaves prefs pointing at backgroundPref.
                prefs = getSharedPreferences("backgroundPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("background", String.valueOf(imageUri));
                editor.apply();
            } catch (IOException e) {
                e.printStackTrace();
            }
            main.invalidate();
        }
    }

    /**
     * Handles three request codes: 200 opens the image source when storage is granted, 212 starts
     * a voice recording, and 1888 needs both camera and storage before opening the image source.
     * Any other code, including those requested in onCreate, does nothing here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                if (grantResults.length > 0) {
                    boolean storage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (storage) {
                        openImageSource();
                    } else {
                        Toast.makeText(this, "Please Enable Storage Permissions", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 212:
                audioPermissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (audioPermissionGranted) {
                    // On grant, the actions sheet closes and the recording panel opens with the
                    // stop control visible before recording begins.
                    bottomSheetActions.setVisibility(View.GONE);
                    actionsSheet.L(BottomSheetBehavior.STATE_COLLAPSED);
                    audioWrap.setVisibility(View.VISIBLE);
                    uploadAudio.setVisibility(View.GONE);
                    audioStop.setVisibility(View.VISIBLE);
                    UUID uuid = UUID.randomUUID();
                    String randomUUIDString = uuid.toString();
                    // Each recording gets a new random UUID file name under the external cache
                    // directory with the suffix ".mp3"; the reply banner treats quotes containing
                    // ".mp3" as audio.
                    audioFilePath = getExternalCacheDir().getAbsolutePath() + "/" + randomUUIDString + ".mp3";
                    Log.i(SendMessageActivity.class.getSimpleName(), audioFilePath);
                    // Set-up follows the order MediaRecorder requires: source, then output format,
                    // file and encoder, then prepare and start. Recording uses the microphone, a
                    // 3GPP container and AMR narrowband encoding.
                    mediaRecorder = new MediaRecorder();
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    mediaRecorder.setOutputFile(audioFilePath);
                    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    try {
                        mediaRecorder.prepare();
                    } catch (IOException e) {
                        // If prepare fails, break leaves before start; mediaRecorder stays
                        // assigned, and releaseRecorder can release it later.
                        Log.e(SendMessageActivity.class.getSimpleName() + ":startRecording()", "prepare() failed");
                        break;
                    }
                    mediaRecorder.start();
                }
                break;
            case 1888:
                if (grantResults.length > 0) {
                    // Both results are read by position, camera at 0 and write-storage at 1, so
                    // the array must hold two entries.
                    boolean CameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean WriteExternalpermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (CameraPermission && WriteExternalpermission) {
                        openImageSource();
                    } else {
                        Toast.makeText(this, "Please Enable Camera and Storage Permissions", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * Each resume rebinds the emoji action, fetches actionsSheet, switches its state, and sends
     * the block-check, online-status and typing-check requests. These therefore run when the
     * screen first opens and again on every return to it.
     */
    @Override
    public void onResume() {
        super.onResume();
        emojiAction.setOnClickListener(new EmojiActionClickListener(this));
        actionsSheet = BottomSheetBehavior.from(bottomSheetActions);
        if (actionsSheet.J != BottomSheetBehavior.STATE_EXPANDED) {
            actionsSheet.L(BottomSheetBehavior.STATE_EXPANDED);
            // Expanding the actions sheet also hides the winks row.
            winks.setVisibility(View.GONE);
        } else {
            actionsSheet.L(BottomSheetBehavior.STATE_COLLAPSED);
        }
        BottomSheetBehavior.BottomSheetCallback actionsCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }
        };
        Log.w("BottomSheetBehavior",
                "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks.");
        // As in onCreate, emptying T first leaves actionsCallback as the only entry.
        actionsSheet.T.clear();
        actionsSheet.T.add(actionsCallback);
        String url = "https://www.chatserver.example/app/block_check.php";
        // The block check carries both parties: this account's code and mobile, then the
        // recipient's code and phone as onCreate normalized them.
        BlockCheckRequest blockCheckRequest = new BlockCheckRequest(this, 1, url, new BlockCheckResponseListener(this),
                BlockCheckErrorListener.INSTANCE, accountCountryCode, accountMobile, recipientCode, recipientPhone);
        networkQueue.a(blockCheckRequest);
        String urll = "https://www.chatserver.example/app/online_status.php";
        // The online-status request carries only userName.
        OnlineStatusRequest request = new OnlineStatusRequest(this, 1, urll, OnlineStatusResponseListener.INSTANCE,
                OnlineStatusErrorListener.INSTANCE, userName);
        networkQueue.a(request);
        // recipientName is passed as the sender field of the typing check.
        checkTyping(messageCode, recipientName);
    }

    /**
     * Builds a profile dialog from fields set earlier: recipientName, recipientCode,
     * recipientPhone, visitType, gender and profileImageName. The picture area stays hidden unless
     * the image loads.
     */
    public final void showUserProfile() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        final View dialogView = inflater.inflate(R.layout.user_profile, viewGroup, false);
        ImageView profilePhoto = (ImageView) dialogView.findViewById(R.id.profile_image);
        ImageView dismiss = (ImageView) dialogView.findViewById(R.id.dismiss);
        final RelativeLayout main = (RelativeLayout) dialogView.findViewById(R.id.main_body);
        LinearLayout profileWrapper = (LinearLayout) dialogView.findViewById(R.id.profile_wrapper);
        TextView name = (TextView) dialogView.findViewById(R.id.name);
        TextView phoneNumber = (TextView) dialogView.findViewById(R.id.phone);
        CircleImageView female = (CircleImageView) dialogView.findViewById(R.id.female);
        CircleImageView male = (CircleImageView) dialogView.findViewById(R.id.male);
        CountryCodePicker countryCodeDisplay = (CountryCodePicker) dialogView.findViewById(R.id.country);
        // The wrapper starts hidden, and only the image loader's success callback shows it.
        profileWrapper.setVisibility(View.GONE);
        Typeface typeface = Typeface.createFromAsset(getAssets(), AppFonts.FONT_PATH);
        name.setTypeface(typeface);
        phoneNumber.setTypeface(typeface);
        name.setTypeface(typeface);
        countryCodeDisplay.setTypeFace(typeface);
        name.setText(recipientName);
        profilePhoto.setOnClickListener(new ProfilePictureClickListener(this));
        dismiss.setOnClickListener(new ProfileDismissListener(this));
        // As in onCreate, a "+" code is shown as given and then cut to digits, which matters
        // because the code is parsed as an integer next.
        if (recipientCode.contains("+")) {
            phoneNumber.setText(recipientCode + recipientPhone);
            recipientCode = recipientCode.replaceAll("[^0-9]", "");
        } else {
            if (visitType.equalsIgnoreCase("status")) {
                phoneNumber.setText("+" + recipientCode + maskedNumber);
            } else {
                phoneNumber.setText("+" + recipientCode + recipientPhone);
            }
        }
        // recipientCode must contain only digits by this point: "254" gives 254.
        int countryCode = Integer.parseInt(recipientCode);
        // Calling code 1 is shared by several countries, so the US is chosen by name; other codes
        // are looked up by number.
        if (countryCode == 1) {
            countryCodeDisplay.setCountryForNameCode("US");
        } else {
            countryCodeDisplay.setCountryForPhoneCode(countryCode);
        }
        countryCodeDisplay.setCcpClickable(false);
        // gender must be set; any value other than "male" shows the female icon.
        if (gender.equalsIgnoreCase("male")) {
            male.setVisibility(View.VISIBLE);
            female.setVisibility(View.GONE);
        } else {
            male.setVisibility(View.GONE);
            female.setVisibility(View.VISIBLE);
        }
        // The URL is the profile-picture folder plus profileImageName.
        profilePictureUrl = "https://www.chatserver.example/app/images/profile_pictures/" + profileImageName;
        // Only a non-empty name is loaded. The callback's b logs success and shows the wrapper,
        // and its a hides the wrapper; with no name, the photo is hidden and the wrapper stays
        // hidden.
        if (profileImageName != null && !TextUtils.isEmpty(profileImageName)) {
            s.d()
                    .f(profilePictureUrl)
                    .b(profilePhoto, new e.k.a.e_2() {
                        @Override
                        public void a(Exception e) {
                            profileWrapper.setVisibility(View.GONE);
                        }

                        @Override
                        public void b() {
                            Log.d(TAG, "onSuccess: pic loaded");
                            profileWrapper.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            profilePhoto.setVisibility(View.GONE);
        }
        h_2.a_2 builder = new h_2.a_2(this);
        builder.a.t = dialogView;
        activeDialog = builder.a();
        activeDialog.show();
    }

    /**
     * Unregisters the broadcast receiver, then sends an offline-status request carrying userName;
     * OfflineStatusResponseListener also receives userName.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        String url = "https://www.chatserver.example/app/offline_status.php";
        OfflineStatusRequest offlineStatusRequest = new OfflineStatusRequest(this, 1, url,
                new OfflineStatusResponseListener(this, userName), OfflineStatusErrorListener.INSTANCE, userName);
        networkQueue.a(offlineStatusRequest);
    }

    /**
     * Each handled item returns true, even when chatEnabled is false and nothing happens. Call and
     * clear-background work regardless of chatEnabled, while the other handled items need it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.userProfile:
                if (chatEnabled) {
                    showUserProfile();
                }
                return true;
            case R.id.background:
                if (chatEnabled) {
                    openImagePicker();
                }
                return true;
            case R.id.block:
                if (chatEnabled) {
                    h_2.a_2 builder = new h_2.a_2(this);
                    builder.b(R.string.block_contact);
                    builder.e(R.string.yes, new BlockConfirmListener(this));
                    builder.c(R.string.no, BlockCancelListener.INSTANCE);
                    final h_2 alert = builder.a();
                    alert.setTitle(R.string.block_title);
                    alert.show();
                }
                return true;
            case R.id.disappearing_messages:
                if (chatEnabled) {
                    Dialog dialog = new Dialog(this);
                    dialog.setContentView(R.layout.disappearing_messages_dialog);
                    ImageView dismiss = (ImageView) dialog.findViewById(R.id.dismiss);
                    LottieAnimationView animationView = (LottieAnimationView) dialog.findViewById(R.id.animation);
                    RadioButton off = (RadioButton) dialog.findViewById(R.id.off);
                    RadioButton oneMinute = (RadioButton) dialog.findViewById(R.id.one_minute);
                    RadioButton twentyFourHours = (RadioButton) dialog.findViewById(R.id.twenty_four_hours);
                    RadioButton sevenDays = (RadioButton) dialog.findViewById(R.id.seven_days);
                    RadioButton ninetyDays = (RadioButton) dialog.findViewById(R.id.ninety_days);
                    animationView.setAnimation("chat.json");
                    animationView.h();
                    // Pre-checks the button matching the stored value: 0 off, 2 one minute, 1
                    // twenty-four hours, 7 seven days, 90 ninety days. Any other value leaves all
                    // five unchecked.
                    if (disappearDays == 0) {
                        off.setChecked(true);
                    } else if (disappearDays == 2) {
                        oneMinute.setChecked(true);
                    } else if (disappearDays == 1) {
                        twentyFourHours.setChecked(true);
                    } else if (disappearDays == 7) {
                        sevenDays.setChecked(true);
                    } else if (disappearDays == 90) {
                        ninetyDays.setChecked(true);
                    }
                    dismiss.setOnClickListener(new DisappearingDismissListener(this, dialog));
                    dialog.show();
                }
                return true;
            case R.id.clearChat:
                if (chatEnabled) {
                    // The clear-chat request sends this account's key, the country code joined to
                    // the mobile, together with messageCode.
                    String url = "https://www.chatserver.example/app/message_deleter.php";
                    ClearChatRequest deleteRequest = new ClearChatRequest(this, 1, url, new ClearChatResponseListener(this),
                            ClearChatErrorListener.INSTANCE, accountCountryCode + accountMobile, messageCode);
                    networkQueue.a(deleteRequest);
                }
                return true;
            case R.id.clear: {
                // Resets the background to the theme colour and stores a null URI, so the next
                // onCreate does not restore an image.
                if (themeColor != null && !themeColor.equalsIgnoreCase("light")) {
                    main.setBackgroundColor(getResources().getColor(R.color.black));
                } else {
                    main.setBackgroundColor(getResources().getColor(R.color.white));
                }
                prefs = getSharedPreferences("backgroundPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("background", null);
                editor.apply();
                return true;
            }
            case R.id.mute:
                if (chatEnabled) {
                    final h_2.a_2 singleItemBuilder = new h_2.a_2(this);
                    // set Dialog Title
                    singleItemBuilder.a.d = "Mute notification duration";
                    // Four choices. The selected one is passed to MuteOptionListener, and the
                    // confirm button goes to MuteConfirmListener.
                    String[] optionsList = {getResources().getString(R.string.twelve_hours), getResources().getString(R.string.one_week), getResources().getString(R.string.permanently), getResources().getString(R.string.enable_notification)};
                    MuteOptionListener optionListener = new MuteOptionListener(this);
                    // single choice list with the first item checked
                    AlertController.AlertParams params = singleItemBuilder.a;
                    params.q = optionsList;
                    params.s = optionListener;
                    params.v = 0;
                    params.u = true;
                    singleItemBuilder.f(getResources().getString(R.string.mute), new MuteConfirmListener(this));
                    singleItemBuilder.d(getResources().getString(R.string.cancel), MuteCancelListener.INSTANCE);
                    final Dialog dialog = singleItemBuilder.a();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
                return true;
            // Shows only a toast, with no chatEnabled check.
            case R.id.call:
                Toast.makeText(this, "Call feature coming soon", Toast.LENGTH_LONG).show();
                return true;
            case R.id.report:
                if (chatEnabled) {
                    final h_2.a_2 multipleItemBuilder = new h_2.a_2(this);
                    // set Dialog Title
                    multipleItemBuilder.a.d = "Reason for reporting this contact";
                    String[] optionsList = {getResources().getString(R.string.none), getResources().getString(R.string.stalking), getResources().getString(R.string.inappropriate), getResources().getString(R.string.disturbing), getResources().getString(R.string.violent), getResources().getString(R.string.other)};
                    // "None" matches the first option, which starts checked, so reportReason
                    // already agrees with the checked option when the dialog opens.
                    reportReason = "None";
                    ReportOptionListener optionListener = new ReportOptionListener(this);
                    // single choice list with the first item checked
                    AlertController.AlertParams params = multipleItemBuilder.a;
                    params.q = optionsList;
                    params.s = optionListener;
                    params.v = 0;
                    params.u = true;
                    multipleItemBuilder.f(getResources().getString(R.string.report), new ReportConfirmListener(this));
                    multipleItemBuilder.d(getResources().getString(R.string.cancel), ReportCancelListener.INSTANCE);
                    final Dialog dialog = multipleItemBuilder.a();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_message, menu);
        return true;
    }

    /**
     * Sends messageCode and the given name under "messageCode" and "sender"; both
     * TypingCheckResponseListener and TypingCheckErrorListener receive this activity.
     */
    public final void checkTyping(final String typingCode, final String sender) {
        String url = "https://www.chatserver.example/app/typing_check.php";
        e.b.b.w.i_2 stringRequest = new e.b.b.w.i_2(1, url, new TypingCheckResponseListener(this),
                new TypingCheckErrorListener(this)) {
            @Override
            public Map<String, String> k() {
                final HashMap<String, String> values = new HashMap<>();
                values.put("messageCode", typingCode);
                values.put("sender", sender);
                return values;
            }
        };
        networkQueue.a(stringRequest);
    }

    /**
     * Maps the clicked button to disappearDays: off 0, one minute 2, twenty-four hours 1, seven
     * days 7, ninety days 90. The setting is saved and a toast shown even when the button reports
     * unchecked, in which case the old value is saved again.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        switch (view.getId()) {
            case R.id.off:
                if (checked) {
                    disappearDays = 0;
                }
                saveDisappearSetting();
                Toast.makeText(this, "You have turned off the feature", Toast.LENGTH_LONG).show();
                break;
            case R.id.one_minute:
                if (checked) {
                    disappearDays = 2;
                }
                saveDisappearSetting();
                Toast.makeText(this, "Messages will disappear in 1 Minute", Toast.LENGTH_LONG).show();
                break;
            case R.id.twenty_four_hours:
                if (checked) {
                    disappearDays = 1;
                }
                saveDisappearSetting();
                Toast.makeText(this, "Messages will disappear in 24 Hours", Toast.LENGTH_LONG).show();
                break;
            case R.id.seven_days:
                if (checked) {
                    disappearDays = 7;
                }
                saveDisappearSetting();
                Toast.makeText(this, "Messages will disappear in 7 Days", Toast.LENGTH_LONG).show();
                break;
            case R.id.ninety_days:
                if (checked) {
                    disappearDays = 90;
                }
                saveDisappearSetting();
                Toast.makeText(this, "Messages will disappear in 90 Days", Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Check the camera and storage permissions
     *
     * @return true when all are granted
     */
    public final Boolean checkPermissions() {
        // Each of the three checks runs even after one fails, and nothing here requests a missing
        // permission.
        int cameraPermission = b.j.c.a_2.a(this, Manifest.permission.CAMERA);
        boolean cameraGranted = cameraPermission == PackageManager.PERMISSION_GRANTED;
        int readPermission = b.j.c.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean readGranted = readPermission == PackageManager.PERMISSION_GRANTED;
        int writePermission = b.j.c.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean writeGranted = writePermission == PackageManager.PERMISSION_GRANTED;
        return cameraGranted && readGranted && writeGranted;
    }

    /**
     * Load existing message
     *
     * @param ownCountryCode
     * @param ownMobile
     * @param recipientCode
     * @param recipientMobile
     */
    public final void loadExistingMessage(final String ownCountryCode, final String ownMobile, final String recipientCode, final String recipientMobile) {
        // Sends four form values: code and mobile for this account, recipientCode and
        // recipientMobile for the other party; ExistingMessageResponseListener handles the answer.
        String url = "https://www.chatserver.example/app/existing_message.php";
        e.b.b.w.i_2 request = new e.b.b.w.i_2(1, url, new ExistingMessageResponseListener(this),
                ExistingMessageErrorListener.INSTANCE) {
            @Override
            public Map<String, String> k() {
                final HashMap<String, String> values = new HashMap<>();
                values.put("code", ownCountryCode);
                values.put("mobile", ownMobile);
                values.put("recipientCode", recipientCode);
                values.put("recipientMobile", recipientMobile);
                return values;
            }
        };
        networkQueue.a(request);
    }

    /**
     * Decides what to send from messageText, the input, selectedBitmap and selectedEmoji. Text is
     * posted directly, an image goes through uploadImage, an emoji alone is sent as the text
     * "emoji", and with nothing to send the hint is only tinted teal. prepareMessage runs before
     * postReply on every path that posts.
     */
    public final void sendMessage() {
        // For visitType "initial", the text is replaced by a fixed group-creation line whatever
        // the input holds.
        if (visitType.equalsIgnoreCase("initial")) {
            messageText = (String) null + " " + (String) null + " " + getString(R.string.created_this_group);
        } else {
            // A messageText already set elsewhere takes priority over the input. Only an empty one
            // is refilled from the trimmed input, so "  hi  " becomes "hi".
            if (TextUtils.isEmpty(messageText)) {
                messageText = messageInput.getText().toString().trim();
            }
        }
        // Apostrophes become "~", so "it's" is sent as "it~s"; the receiver and postReply turn "~"
        // back into an apostrophe when quoting.
        if (messageText.contains("'")) {
            messageText = messageText.replace("'", "~");
        }
        // Only the first spelling found is removed, though every occurrence of that spelling goes:
        // "@wink hi @WINK" becomes " hi @WINK". A text of just "@wink" becomes empty and falls
        // into the empty branch below.
        if (messageText.contains("@wink")) {
            messageText = messageText.replace("@wink", "");
        } else if (messageText.contains("@Wink")) {
            messageText = messageText.replace("@Wink", "");
        } else if (messageText.contains("@WINK")) {
            messageText = messageText.replace("@WINK", "");
        }
        winks.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(messageText)) {
            // The message is added to the local list before any server call, so it appears without
            // waiting. With four messages already present, it lands at index 4, and that index is
            // passed to the adapter and the list view.
            Message chat = new Message("MSG_TYPE_SENT", messageText);
            messages.add(chat);
            int newMsgPosition = messages.size() - 1;
            chatAdapter.a.d(newMsgPosition, 1);
            chatRecyclerView.i0(newMsgPosition);
            // Clearing the input also runs the text watcher with empty text.
            messageInput.setText("");
            prepareMessage();
            // With an image selected, uploadImage prepares and posts the reply itself, so this
            // path returns before the postReply at the end of the method.
            if (selectedBitmap != null) {
                if (selectedEmoji == null) {
                    selectedEmoji = "";
                }
                uploadImage();
                return;
            }
            // Text-only replies carry an empty file name, and an empty emoji when none was chosen.
            fileName = "";
            if (selectedEmoji == null) {
                selectedEmoji = "";
            }
        } else if (TextUtils.isEmpty(messageText)) {
            // Nothing to send: no text, no image and no emoji.
            if (TextUtils.isEmpty(messageText) && selectedBitmap == null && TextUtils.isEmpty(selectedEmoji)) {
                messageInput.setHintTextColor(getResources().getColor(R.color.teal_700));
                return;
            } else if (TextUtils.isEmpty(messageText) && selectedBitmap != null) {
                // Image without text: messageText is set to empty, and the reply goes out once the
                // upload has been started.
                if (selectedEmoji == null) {
                    selectedEmoji = "";
                }
                messageText = "";
                uploadImage();
                return;
            } else if (TextUtils.isEmpty(messageText) && selectedBitmap == null && !TextUtils.isEmpty(selectedEmoji)) {
                // Emoji without text: the fixed text "emoji" marks the reply.
                messageText = "emoji";
                fileName = "";
                if (TextUtils.isEmpty(selectedEmoji)) {
                    return;
                }
                prepareMessage();
            } else {
                return;
            }
        } else {
            return;
        }
        postReply();
    }

    /**
     * Pick a background picture from the gallery
     */
    public void openImagePicker() {
        // The result comes back in onActivityResult under pickImageRequestCode 1 and becomes the
        // chat background; the hint colour is also reset to grey.
        messageInput.setHintTextColor(getResources().getColor(R.color.grey));
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Select Picture"), pickImageRequestCode);
    }

    /**
     * For a content URI, the provider's display name is returned and also stored in fileName.
     * Otherwise, or when the query gives no row, the part of the path after the last "/" is
     * returned: "/storage/pics/cat.jpg" gives "cat.jpg", and a path with no "/" comes back whole.
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    fileName = result;
                }
            } finally {
                cursor.close();
            }
        }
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
     * Sends code and codePlusPhone; loadMessages passes messageCode and this account's key, for
     * example "254" + "712345678" as "254712345678".
     */
    public final void loadReceivedMessages(final String code, final String codePlusPhone) {
        String url = "https://www.chatserver.example/app/received_messages.php";
        e.b.b.w.i_2 request = new e.b.b.w.i_2(1, url, new ReceivedMessagesResponseListener(this),
                ReceivedMessagesErrorListener.INSTANCE) {
            @Override
            public Map<String, String> k() {
                final HashMap<String, String> values = new HashMap<>();
                values.put("code", code);
                values.put("codePlusPhone", codePlusPhone);
                return values;
            }
        };
        networkQueue.a(request);
    }

    /**
     * A real initial message hides the contact line, clears the list and requests the received
     * messages for messageCode. "blankMessage" sets up an empty new conversation with the input
     * hidden and then, like a null initialMessage, requests the existing conversation.
     */
    public final void loadMessages() {
        if (initialMessage != null) {
            if (!initialMessage.equalsIgnoreCase("blankMessage")) {
                contact.setVisibility(View.GONE);
                messages.clear();
                loadReceivedMessages(messageCode, accountCountryCode + accountMobile);
                return;
            }
            title.setText(getString(R.string.new_message));
            contact.setText("empty");
            contact.setVisibility(View.GONE);
            messengerLayout.setVisibility(View.GONE);
        }
        loadExistingMessage(accountCountryCode, accountMobile, recipientCode, recipientPhone);
    }

    /**
     * Uses the same e.i.c.a_2 class whose c method reads the request-code 203 result in
     * onActivityResult.
     */
    public final void openImageSource() {
        e.i.c.a_2.b()
                .a(this);
    }

    /**
     * Offers the app name and a recommendation text with a download link through the system
     * chooser; any exception is ignored.
     */
    public final void shareApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, (getString(R.string.app_name)));
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.let_me_recommend) + " http://invite.chatapp.example/download");
            startActivity(Intent.createChooser(intent, getString(R.string.choose_one)));
        } catch (Exception ignored) {

        }
    }

    /**
     * finish is called after the default back handling, so the screen closes in either case.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Post the reply to the server
     */
    public final void postReply() {
        // Builds the final text, encrypts it, works out the expiry time, and posts a ReplyRequest
        // from the state that prepareMessage and sendMessage left behind. It must run after
        // prepareMessage.
        if (!TextUtils.isEmpty(broadcastMessage)) {
            // Forward example: sender "Ann", quoted "hi" and new text "ok" give "Ann:
            // hi[**quoted**] ok".
            if (replyType.equalsIgnoreCase("forward")) {
                broadcastMessage = broadcastMessage.replace("~", "'");
                messageText = broadcastSender + ": " + broadcastMessage + "[**quoted**] " + messageText;
            } else if (replyType.equalsIgnoreCase("reply")) {
                // Reply example: the same without the sender, ": hi[**quoted**] ok". Any other
                // replyType, such as the "Text Message" label set by the details path, leaves
                // messageText as typed.
                broadcastMessage = broadcastMessage.replace("~", "'");
                messageText = ": " + broadcastMessage + "[**quoted**] " + messageText;
            }
        }
        // The reply banner is hidden once its quote has been folded into the text.
        replyDisplay.setVisibility(View.GONE);
        String encryptedText = "";
        // Only the encrypted form is sent. If encryption throws, the error is printed,
        // encryptedText stays empty, and the request still goes out.
        try {
            encryptedText = EncryptionUtils.encrypt(messageText);
            Log.d("TEST", "encrypted:" + encryptedText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // quoteText and replyCode default to empty strings, so ReplyRequest always receives
        // non-null values for them.
        if (quoteText == null) {
            quoteText = "";
        }
        // expiry time of a disappearing message: 2 is the one-minute option, other values are days
        String shiftTime = "";
        // At 10:00:00 AM a value of 2 gives 10:01:00 AM and a value of 7 the same time seven days
        // later, in the pattern from prepareMessage. At 0 shiftTime stays empty.
        // dateFormat is only assigned in prepareMessage, so every caller must run that first;
        // sendMessage and uploadImage both do.
        if (disappearDays > 0) {
            Date time = new Date();
            System.out.println(dateFormat.format(time));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(time);
            calendar.add(disappearDays == 2 ? Calendar.MINUTE : Calendar.DATE, disappearDays == 2 ? 1 : disappearDays);
            Date time1 = calendar.getTime();
            shiftTime = dateFormat.format(time1);
        }
        if (replyCode == null) {
            replyCode = "";
        }
        if (messageText.equalsIgnoreCase("emoji") && selectedEmoji == "") {
            messageInput.setHintTextColor(getResources().getColor(R.color.teal_700));
            messageInput.setText("");
        } else {
            String url = "https://www.chatserver.example/app/reply.php";
            // The request carries both parties, the direction, the encrypted text, the timestamp,
            // the code, the status, the file name, the emoji, the quote, the category, the marked
            // flag and the expiry time.
            final ReplyRequest replyRequest = new ReplyRequest(this, 1, url, new ReplyResponseListener(this),
                    new ReplyErrorListener(this), userName, recipientName, recipientCode, messageDirection,
                    accountMobile, accountCountryCode, encryptedText, timestamp, recipientPhone, messageCode,
                    messageStatus, fileName, selectedEmoji, quoteText, replyCode, messageCategory,
                    String.valueOf(markedFlag), shiftTime);
            networkQueue.a(replyRequest);
        }
    }

    /**
     * Prepare the timestamps, message code and direction before sending
     */
    public final void prepareMessage() {
        // Stamps the outgoing reply and settles its code and direction; postReply reads
        // dateFormat, timestamp, messageCode and messageDirection, so this must run first.
        timestamp = DateFormat.getDateTimeInstance().format(new Date());
        dateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm:ss a");
        DateFormat dateGen = new SimpleDateFormat("ddMMHHmmss");
        // The pattern ddMMHHmmss gives ten digits: day, month, 24-hour hour, minute and second.
        uniqueStamp = dateGen.format(new Date());
        timestamp = dateFormat.format(new Date());
        messageCategory = "personal";
        // A null direction marks a new conversation: it becomes "S" with a new code, userName plus
        // uniqueStamp, for example "amy" followed by ten digits.
        if (messageDirection == null) {
            messageDirection = "S";
            messageCode = userName + uniqueStamp;
            senderName = "null null";
        } else {
            // Sending turns "S" into "R", and when the recipient is this account's own mobile the
            // number also switches to the sender's. After the first send the direction is "R", so
            // later sends reach the last branch or none of them.
            if ((messageDirection.equals("S") && recipientPhone.equals(accountMobile))) {
                messageDirection = "R";
                recipientPhone = senderPhone;
            } else if ((messageDirection.equals("S") && !recipientPhone.equals(accountMobile))) {
                messageDirection = "R";
            } else if ((messageDirection.equals("R") && !recipientPhone.equals(accountMobile))) {
                senderName = "null null";
            }
        }
        // messageCategory was just set to "personal", so this only checks for a missing code, as
        // when the intent gave a direction but no code.
        if (messageCode == null && messageCategory.equalsIgnoreCase("personal")) {
            messageCode = userName + uniqueStamp;
        }
        messageInput.setHintTextColor(getResources().getColor(R.color.black));
        // Each outgoing reply is marked "Unread".
        messageStatus = "Unread";
    }

    /**
     * Setting the field to null after release makes a second call skip release; the audio controls
     * return to the upload state either way.
     */
    public final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playAudio.setVisibility(View.GONE);
        pauseAudio.setVisibility(View.GONE);
        uploadAudio.setVisibility(View.VISIBLE);
    }

    /**
     * Releases the recorder, clears the field so that later calls skip it, and swaps the stop
     * control for the play control.
     */
    public final void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        playAudio.setVisibility(View.VISIBLE);
        audioStop.setVisibility(View.GONE);
    }

    /**
     * selectedEmoji must hold an asset name such as "lovearrow.json"; that asset becomes the emoji
     * animation, and the hint names it without the suffix as "lovearrow".
     */
    public final void applyEmojiSelection() {
        emoji.setAnimation(selectedEmoji);
        emoji.h();
        emojiName = selectedEmoji;
        if (emojiName.contains(".json")) {
            emojiName = emojiName.replace(".json", "");
        }
        messageInput.setHint(getResources().getString(R.string.emojiSelected, emojiName));
        winks.setVisibility(View.GONE);
    }

    /**
     * Writes disappearDays under DISAPPEAR in disappearing_prefs, the key onCreate reads, and
     * points prefs back at that file.
     */
    public final void saveDisappearSetting() {
        prefs = getSharedPreferences("disappearing_prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("DISAPPEAR", disappearDays);
        editor.apply();
    }

    /**
     * Starts the photo upload in the background and, without waiting for it, prepares and posts a
     * reply that names the image by fileName; the upload's server response appears as a toast when
     * it finishes.
     */
    public final void uploadImage() {
        AsyncTask<Bitmap, String, String> imageUploader = new AsyncTask<Bitmap, String, String>() {
            private ProgressDialog progressDialog;
            private RequestHelper requestHelper = new RequestHelper();

            @Override
            public String doInBackground(Bitmap... bitmaps) {
                Bitmap bitmap = bitmaps[0];
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // JPEG quality 30 keeps the Base64 body small; the name sent is the image's
                // display name from getFileName.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bytes);
                HashMap<String, String> requestPammetars = new HashMap<>();
                requestPammetars.put("image", Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
                requestPammetars.put("name", getFileName(imageUri));
                requestPammetars.put("code", accountCountryCode);
                requestPammetars.put("mobile", accountMobile);
                // This post goes through RequestHelper on the worker thread rather than through
                // networkQueue.
                return requestHelper.sendPost("https://www.chatserver.example/app/upload_photo.php", requestPammetars);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                progressDialog = ProgressDialog.show(SendMessageActivity.this, getString(R.string.uploading_image),
                        getString(R.string.loading), true, true);
            }

            @Override
            public void onPostExecute(String response) {
                super.onPostExecute(response);
                // The progress dialog is dismissed and the preview hidden whatever the response
                // says.
                progressDialog.dismiss();
                sImage.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
            }
        };
        // execute returns at once, so the lines after it run while the upload is still in
        // progress.
        imageUploader.execute(selectedBitmap);
        fileName = getFileName(imageUri);
        prepareMessage();
        sImage.setVisibility(View.GONE);
        postReply();
    }

    /**
     * Sends the name as "sender" together with messageCode. The input watcher calls this after
     * each edit while isTyping is true.
     */
    public final void deleteTyping(final String name, final String messageCode) {
        String typing_check = "https://www.chatserver.example/app/typing_delete.php";
        e.b.b.w.i_2 stringRequest = new e.b.b.w.i_2(1, typing_check, new TypingDeleteResponseListener(this),
                TypingDeleteErrorListener.INSTANCE) {
            @Override
            public Map<String, String> k() {
                final HashMap<String, String> values = new HashMap<>();
                values.put("sender", name);
                values.put("messageCode", messageCode);
                return values;
            }
        };
        networkQueue.a(stringRequest);
    }

}
