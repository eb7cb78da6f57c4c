/*
 * Shows the comments on one post and lets the user add one. onCreate reads the post id and other
 * extras from the intent, and the account's country code, mobile and names from "user_prefs". It
 * then queues requests on the shared Volley queue: the account picture, the post's comments via
 * loadComments, and an add-comment request on each accepted tap of the add button. Each request
 * gets CommentsCallback objects built with this activity and a distinct code from 0 to 4.
 */
package biz.qualaro.wink.comments;

import android.content.Intent;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.CountFormatter;
import app.wink.AppConfig;
import app.wink.listeners.ActionClickListener;
import listeners.RequestErrorListener;
import models.CommentItem;
import tasks.AddCommentsTask;
import tasks.CommentsCallback;
import tasks.PictureTask;

import biz.qualaro.wink.R;
import biz.qualaro.wink.WinkAdvertisementActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m3.j_2;
import network.VolleySingleton;

public class CommentsActivity extends AppCompatActivity {
    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.profile_image)
    public CircleImageView profileImage;
    @BindView(R.id.all_comments)
    public RecyclerView allComments;
    @BindView(R.id.comment_enter)
    public EditText commentEnter;
    @BindView(R.id.add_comment)
    public ImageView addComment;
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
     * Created in onCreate and handed to the CountFormatter constructor.
     */
    public List<CommentItem> comments;
    public CountFormatter commentsAdapter;
    public String namePos,phone,name;
    /**
     * postId is the intent's "id" extra and is sent both when loading comments and with each added
     * comment; replyTo is replaced by an empty string when null, just before each add request.
     */
    public String postId,replyTo;
    public String fullName,firstName,lastName;
    /**
     * countryCode holds the intent's "code" extra; requests here send the account's own code and
     * mobile from preferences instead.
     */
    public String accountMobile, countryCode;
    public Date currentTime;
    public String formattedDate;
    public String accountCountryCode;

    public static final int ZERO = (int) 0L;

    @Override
    public void onBackPressed() {
        // Back does not run the default handler: it opens WinkAdvertisementActivity with type
        // "Comments" and finishes this activity.
        Intent intent = new Intent(this, WinkAdvertisementActivity.class);
        intent.putExtra("type", "Comments");
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        // Must follow setContentView, because the views are searched in the window's decor view
        // and every later use of a bound field depends on it.
        ButterKnife.bind(this, getWindow().getDecorView());
        postId = getIntent().getStringExtra("id");
        countryCode = getIntent().getStringExtra("code");
        phone = getIntent().getStringExtra("phone");
        name = getIntent().getStringExtra("name");

        SharedPreferences pref = getSharedPreferences("user_prefs", MODE_PRIVATE);
        accountMobile = pref.getString("accountMobile", null);
        accountCountryCode = pref.getString("accountCCode", null);
        pref.getString("accountEmail", null);
        firstName = pref.getString("firstName", null);
        lastName = pref.getString("lastName", null);
        // method 1 is POST
        PictureTask log = new PictureTask(this, 1, "https://www.backend.example/app/get_picture.php", new CommentsCallback(this, 4), RequestErrorListener.INSTANCE, accountCountryCode, accountMobile);
        VolleySingleton.getRequestQueue(CommentsActivity.this).add(log);
        // String concatenation turns a missing name into the text "null", so a missing first name
        // gives "null " followed by the last name.
        fullName = firstName + " " + lastName;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        SharedPreferences themePrefs = getSharedPreferences("themePref", MODE_PRIVATE);
        String themeColor = themePrefs.getString("themeColor", null);
        // A missing theme or "light" in any letter case gives white; any other value, such as
        // "dark", gives colorPrimary.
        if (themeColor == null || themeColor.equalsIgnoreCase("light")) {
            main.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

        Typeface font = Typeface.createFromAsset(getAssets(), AppConfig.primaryFontPath);
        errorData.setTypeface(font);
        commentEnter.setTypeface(font);

        loader.setAnimation("loading.json");
        loader.playAnimation();
        empty.setAnimation("texting.json");
        empty.playAnimation();

        progress.setVisibility(View.VISIBLE);
        currentTime = Calendar.getInstance().getTime();
        // hh is the 12-hour clock and the pattern has no am/pm field, so the same hour in the
        // morning and the afternoon formats alike.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E, MMM d, yyyy hh:mm:ss");
        formattedDate = simpleDateFormat.format(currentTime);
        loadComments(postId);

        allComments.setLayoutManager(layoutManager);


        comments = new ArrayList<>();
        commentsAdapter = new CountFormatter(comments);
        addComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true only for null or zero length, so text of spaces alone
                // is sent; an empty box only shows the cannot_be_empty hint.
                if (TextUtils.isEmpty(commentEnter.getText().toString()) || commentEnter.getText().toString().equalsIgnoreCase("") || commentEnter.getText().toString() == null) {
                    commentEnter.setHint(getString(R.string.cannot_be_empty));
                } else {
                    progress.setVisibility(View.VISIBLE);
                    if(replyTo==null){
                        replyTo="";
                    }

                    // Codes 2 and 3 tell this request's two callbacks apart from those of the load
                    // and picture requests.
                    AddCommentsTask add = new AddCommentsTask(
                            CommentsActivity.this,
                            1,
                            "https://www.backend.example/app/status_add_comment.php",
                            new CommentsCallback(CommentsActivity.this, 2),
                            new CommentsCallback(CommentsActivity.this, 3), postId, fullName,
                            accountCountryCode, accountMobile, commentEnter.getText().toString(),replyTo);
                    VolleySingleton.getRequestQueue(CommentsActivity.this).add(add);
                }
            }
        });
        close.setOnClickListener(new ActionClickListener(CommentsActivity.this));

    }

    /**
     * The parameter is final because the anonymous subclass reads it inside i(); the callbacks
     * with codes 0 and 1 go to the request.
     */
    public final void loadComments(final String notificationId) {

        j_2 request = new j_2(1,
                "https://www.backend.example/app/status_comments_get.php",
                new CommentsCallback(this, 0),
                new CommentsCallback(this, 1)
        ) {
            @Override
            public Map<String, String> i() {
                // Builds a new map on each call, holding the given id under the key "id".
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", notificationId);
                return params;
            }
        };

        VolleySingleton.getRequestQueue(CommentsActivity.this).add(request);

    }
}
