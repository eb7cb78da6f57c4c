/*
 * Shows the comments on one item, whose id arrives in the launch intent, and lets the user of the
 * locally stored account post a new one. onCreate reads the intent extras and the account values
 * saved in "user_prefs", then builds a profile-picture request and the comments request
 * (loadComments). Each listener built for these requests is given this activity, except the shared
 * ErrorListeners.INSTANCE. The add button builds an AddCommentRequest from the typed text, the
 * author name and replyTo. replyTo is the shared mutable state: recipientReceiver sets it when a
 * "custom-message" broadcast arrives, and the click handler reads it; the receiver is registered
 * at the end of onCreate and unregistered in onDestroy.
 */
package biz.qualaro.wink.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.i_2;

import biz.qualaro.wink.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.wink.handlers.ErrorListeners;
import app.wink.handlers.PictureResponseListener;
import app.wink.handlers.CommentErrorListener;
import app.wink.handlers.CloseClickListener;
import app.wink.handlers.CommentsErrorListener;
import app.wink.handlers.CommentsResponseListener;
import app.wink.handlers.CommentResponseListener;
import app.wink.handlers.AddCommentRequest;
import app.wink.handlers.GetPictureRequest;
import app.wink.adapters.CommentsAdapter;
import app.wink.models.Comment;
import app.wink.utils.AppFonts;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentsActivity extends i_2 {

    public static final int REQUEST_CODE = 0;

    @BindView(R.id.profile_image)
    public CircleImageView profileImage;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.all_comments)
    public RecyclerView allComments;
    @BindView(R.id.add_comment)
    public ImageView addComment;
    @BindView(R.id.comment_enter)
    public EditText commentEnter;
    @BindView(R.id.loader)
    public LottieAnimationView loader;
    @BindView(R.id.empty)
    public LottieAnimationView empty;
    @BindView(R.id.progress)
    public LinearLayout progress;
    @BindView(R.id.main_body)
    public RelativeLayout main;
    @BindView(R.id.no_data)
    public LinearLayout noData;
    @BindView(R.id.error_data)
    public TextView errorData;
    /**
     * itemId, code, phone and name come from the launch intent; recipientName and replyTo stay
     * null until recipientReceiver fires.
     */
    public String itemId, code, phone, name, recipientName, replyTo;
    public Typeface typeface;
    /**
     * accountMobile, accountCountryCode and userName are read from "user_prefs" in onCreate, and a
     * missing key leaves the field null. userNameCopy holds the same value as userName and is the
     * author name sent with a new comment.
     */
    public String accountMobile, accountCountryCode, accountEmail, userName, userNameCopy;
    /**
     * currentDate, dateFormat and formattedDate are filled once in onCreate, so formattedDate is
     * the time the screen opened, not the time a comment is posted.
     */
    public Date currentDate;
    public DateFormat dateFormat;
    public String formattedDate, themeColor;
    public List<Comment> comments;
    public CommentsAdapter adapter;

    @Override
    public void onBackPressed() {
        // Back leads to GoogleAdsActivity and closes this screen instead of returning to the
        // previous one.
        startActivity(new Intent(CommentsActivity.this, GoogleAdsActivity.class));
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        // Binding must follow setContentView because it fills the @BindView fields from the
        // inflated layout; every use below of title, commentEnter, main and the other bound views
        // depends on it.
        ButterKnife.bind(this, getWindow().getDecorView());
        typeface = Typeface.createFromAsset(getAssets(), AppFonts.COMMENTS_FONT);

        //Getting id of the status item clicked
        Intent intent = getIntent();
        itemId = intent.getStringExtra("id");
        code = intent.getStringExtra("code");
        phone = intent.getStringExtra("phone");
        name = intent.getStringExtra("name");

        //Get basic user data stored on local
        SharedPreferences sharedpreferences = getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        accountMobile = sharedpreferences.getString("accountMobile", null);
        accountCountryCode = sharedpreferences.getString("accountCCode", null);
        sharedpreferences.getString("accountEmail", null);
        userName = sharedpreferences.getString("userName", null);

        // get profile picture
        GetPictureRequest userDetailsRequest = new GetPictureRequest(CommentsActivity.this, 1, "https://www.api.example/app/get_picture.php", new PictureResponseListener(CommentsActivity.this), ErrorListeners.INSTANCE, accountCountryCode, accountMobile);
        // The picture request built above carries the account's country code and mobile number and
        // is built with a PictureResponseListener for this activity.
        b.v.a_2.E(CommentsActivity.this).a(userDetailsRequest);

        userNameCopy = userName;

        // setting up recyclerView

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, 1, false);

        // Setting Typeface
        title.setTypeface(typeface);
        commentEnter.setTypeface(typeface);

        // Setting theme
        SharedPreferences sharedPref = getSharedPreferences("themePref", MODE_PRIVATE);
        themeColor = sharedPref.getString("themeColor", null);
        // A missing theme value counts as light: null or "light" in any letter case gives the wall
        // drawable, and any other value gives the plain primary colour.
        if (themeColor == null || themeColor.equalsIgnoreCase("light")) {
            main.setBackground(getResources().getDrawable(R.drawable.wall));
        } else {
            main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

        loader.setAnimation("loading.json");
        loader.h();
        empty.setAnimation("no_data.json");
        empty.h();

        // show progress
        progress.setVisibility(View.VISIBLE);

        // get current date
        currentDate = Calendar.getInstance().getTime();
        // A SimpleDateFormat built from a pattern alone uses the device's default locale for the
        // day and month names.
        dateFormat = new SimpleDateFormat("E, MMM d, yyyy hh:mm:ss");
        // The formatted date is now a string in the format we want.
        formattedDate = dateFormat.format(currentDate);


        // load comments
        loadComments(itemId);

        // layout manager and adapter for the comments list
        allComments.setLayoutManager(layoutManager);
        comments = new ArrayList<>();
        adapter = new CommentsAdapter(comments);

        //Adding a comment
        addComment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Empty text sends nothing and shows the cannot-be-empty hint instead, so only
                // non-empty text reaches the request below.
                if (TextUtils.isEmpty(commentEnter.getText().toString()) || commentEnter.getText().toString().equalsIgnoreCase("") || commentEnter.getText().toString() == null) {
                    commentEnter.setHint(getString(R.string.cannot_be_empty));
                } else {
                    progress.setVisibility(View.VISIBLE);
                    // A null replyTo, meaning no reply target was chosen, is sent as an empty
                    // string, so the request always gets a non-null value.
                    if (replyTo == null) {
                        replyTo = "";
                    }
                    AddCommentRequest addCommentRequest = new AddCommentRequest(CommentsActivity.this, 1, "https://www.api.example/app/status_add_comment.php", new CommentResponseListener(CommentsActivity.this), new CommentErrorListener(CommentsActivity.this), itemId, userNameCopy, accountCountryCode, accountMobile, commentEnter.getText().toString(), replyTo);
                    // The comment is the full text of commentEnter, so when replying it still
                    // starts with the recipient name that recipientReceiver put there.
                    b.v.a_2.E(CommentsActivity.this).a(addCommentRequest);
                }
            }
        });

        // close activity
        close.setOnClickListener(new CloseClickListener(CommentsActivity.this));

        // register receiver of comment reply click
        b.t.a.a_2.a(CommentsActivity.this).b(recipientReceiver, new IntentFilter("custom-message"));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is removed here so broadcasts sent after this screen is destroyed no longer
        // reach its views.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(recipientReceiver);
    }

    /**
     * Builds the request for the comments of the item with the given id. The id is copied into a
     * final local so the anonymous subclass can read it, and its k() override builds a new map
     * with the single "id" entry each time it is called.
     */
    public final void loadComments(String _id) {
        final String id = _id;
        e.b.b.w.i_2 statusRequest = new e.b.b.w.i_2(1, "https://www.api.example/app/status_comments_get.php", new CommentsResponseListener(CommentsActivity.this), new CommentsErrorListener(CommentsActivity.this)) {
            @Override
            public Map<String, String> k() {
                HashMap<String, String> params = new HashMap<>();
                params.put("id", id);
                return params;

            }
        };

        b.v.a_2.E(CommentsActivity.this).a(statusRequest);
    }

    // broadcast receiver of replying to comment
    public BroadcastReceiver recipientReceiver = new BroadcastReceiver() {
        // Sets up a reply: the "recipientName" extra becomes replyTo and is written into the entry
        // followed by a space, replacing any text typed so far. replyTo keeps that value for later
        // posts until another broadcast replaces it.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            recipientName = intent.getStringExtra("recipientName");
            replyTo = recipientName;
            commentEnter.setText(recipientName + " ");
        }
    };
}
