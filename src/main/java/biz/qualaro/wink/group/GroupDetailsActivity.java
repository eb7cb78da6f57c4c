/*
 * Shows one group's details. onCreate reads the group's id, name, photo, date and type from the
 * launching Intent and styles the views from the stored theme. It then queues two network requests
 * whose results go to GroupDetailsListener instances built with codes 0, 1 and 2. The navigation
 * icon and six views each get their own GroupDetailsClickListener instance, built with its own
 * integer code. onActivityResult shows and uploads a directly picked image, or sends a gallery
 * pick on to the system crop action.
 */
package biz.qualaro.wink.group;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.transition.Explode;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import biz.qualaro.wink.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hbb20.CountryCodePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import app.groupmembers.GroupMembersAdapter;

import app.wink.listeners.SharedCallbacks;

import model.MessageRecipient;

import app.group.network.GroupDetailsClickListener;
import app.group.network.GroupDetailsListener;
import app.group.network.GroupInfoRequest;
import app.group.network.GroupMembersRequest;
import app.group.network.UploadGroupImageTask;

import app.wink.AppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import network.VolleySingleton;

public class GroupDetailsActivity extends AppCompatActivity {

    /**
     * Code passed to the listener on the toolbar navigation icon; the other click targets use 1 to
     * 6.
     */
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.main) public RelativeLayout main;
    @BindView(R.id.image_wrap) public LinearLayout imageWrap;
    @BindView(R.id.below_main) public LinearLayout belowMain;
    @BindView(R.id.no_data) public LinearLayout noData;
    @BindView(R.id.add_contact) public TextView noDataText;
    @BindView(R.id.progress_bar) public ProgressBar progressBar;
    @BindView(R.id.title) public TextView title;
    @BindView(R.id.members) public TextView members;
    @BindView(R.id.description) public EditText description;
    @BindView(R.id.creator) public TextView creator;
    @BindView(R.id.creator_title) public TextView creatorTitle;
    @BindView(R.id.description_title) public TextView descriptionTitle;
    @BindView(R.id.edit) public TextView edit;
    @BindView(R.id.save) public TextView save;
    @BindView(R.id.add_members) public ImageView addMembers;
    @BindView(R.id.group_image) public ImageView groupImage;
    @BindView(R.id.downward) public ImageView downward;
    @BindView(R.id.upward) public ImageView upward;
    @BindView(R.id.contact) public TextView contact;

    /**
     * Created in onCreate before any request is queued. Only the "myGroup" branch passes it to
     * membersAdapter, so membersAdapter stays null for other group types.
     */
    public List<MessageRecipient> memberList;
    public GroupMembersAdapter membersAdapter;

    public String groupId;
    public String groupName;
    public String groupDate;
    public String groupType;
    public String accountMobile;
    public String accountCCode;
    /**
     * Read from the Intent only when the group type is "myGroup"; null otherwise.
     */
    public String phone;
    public String code;

    @BindView(R.id.ccp) public CountryCodePicker codePicker;

    @BindView(R.id.profile_image) public CircleImageView profilePhoto;
    @BindView(R.id.all_members) public RecyclerView allMembers;

    /**
     * Last bitmap decoded from a directly picked image; a cropped result is displayed but not
     * stored here.
     */
    public Bitmap imageBitmap;
    public Uri imageUri;
    /**
     * Set by getFileName in two ways: inside it when a content query finds a display name, and
     * from its return value in onActivityResult.
     */
    public String imagePath;

    public Typeface typeface;

    /**
     * The three request codes are distinct, so at most one of the independent checks in
     * onActivityResult matches a given result.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int GALLERY_REQUEST = 1888;
    private static final int CROP_PIC = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set an exit transition
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // requestFeature must run before setContentView or the framework throws, which is why
            // the transition setup comes first.
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setExitTransition(new Explode());
        }

        setContentView(R.layout.activity_group_details);

        // Must follow setContentView, since the binding looks each view up in the decor view and
        // fails if a required one is absent.
        ButterKnife.bind(this, getWindow().getDecorView());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new GroupDetailsClickListener(this, DEFAULT_VALUE));

        typeface = Typeface.createFromAsset(getAssets(), AppConfig.primaryFontPath);
        title.setTypeface(typeface);
        members.setTypeface(typeface);
        description.setTypeface(typeface);
        creator.setTypeface(typeface);
        descriptionTitle.setTypeface(typeface);
        creatorTitle.setTypeface(typeface);

        // This placeholder is replaced by the group name once the Intent extras have been read.
        title.setText(R.string.app_name);

        groupId = getIntent().getStringExtra("id");
        groupName = getIntent().getStringExtra("name");
        String groupPhoto = getIntent().getStringExtra("photo");
        groupDate = getIntent().getStringExtra("date");
        groupType = getIntent().getStringExtra("type");

        memberList = new ArrayList<>();
        // A groupType of "myGroup", compared case-insensitively, shows the add-members button and
        // builds the members adapter; any other value hides the button. imageWrap is enabled in
        // both branches.
        if (groupType.equalsIgnoreCase("myGroup")) {
            code = getIntent().getStringExtra("code");
            phone = getIntent().getStringExtra("phone");

            addMembers.setVisibility(View.VISIBLE);
            imageWrap.setEnabled(true);
            membersAdapter = new GroupMembersAdapter(memberList, code, phone);
        }
        else {
            imageWrap.setEnabled(true);
            addMembers.setVisibility(View.GONE);
        }

        // Both requests are added to the queue before the list's layout manager is set. Their
        // results arrive later through the listeners, not as return values, so the rest of
        // onCreate does not wait on them.
        GroupInfoRequest groupDetailsRequest = new GroupInfoRequest(this,
                1,
                "https://service.example/app/group_details.php",
                new GroupDetailsListener(this, 2),
                SharedCallbacks.groupNotifier,
                groupId
        );
        VolleySingleton.getRequestQueue(this).add(groupDetailsRequest);

        GroupMembersRequest membersRequest = new GroupMembersRequest(this,
                1,
                "https://service.example/app/group_all_members.php",
                new GroupDetailsListener(this, 0),
                new GroupDetailsListener(this, 1),
                groupId
        );
        VolleySingleton.getRequestQueue(this).add(membersRequest);
        allMembers.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        allMembers.setLayoutManager(linearLayoutManager);

        // Both values are null when the keys are absent from "user_prefs".
        SharedPreferences preferences = getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        accountMobile = preferences.getString("accountMobile", null);
        accountCCode = preferences.getString("accountCCode", null);

        title.setText(groupName);
        contact.setText(groupDate);

        // The profile photo starts hidden and the description read-only; the edit and save views
        // have their own listeners.
        profilePhoto.setVisibility(View.GONE);
        description.setEnabled(false);

        SharedPreferences sharedPreferences = getSharedPreferences("themePref", Context.MODE_PRIVATE);
        String theme = sharedPreferences.getString("themeColor", null);

        // A missing theme, or "light" in any letter case, gives colorPrimary text on white. Any
        // other stored value, such as "dark", gives white text on colorPrimary backgrounds.
        if (theme != null && !theme.equalsIgnoreCase("light")) {
            members.setTextColor(getResources().getColor(R.color.white));
            creator.setTextColor(getResources().getColor(R.color.white));
            creatorTitle.setTextColor(getResources().getColor(R.color.white));
            description.setTextColor(getResources().getColor(R.color.white));
            descriptionTitle.setTextColor(getResources().getColor(R.color.white));
            edit.setTextColor(getResources().getColor(R.color.white));
            save.setTextColor(getResources().getColor(R.color.white));
            main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            noData.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            belowMain.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        else {
            members.setTextColor(getResources().getColor(R.color.colorPrimary));
            creator.setTextColor(getResources().getColor(R.color.colorPrimary));
            creatorTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
            description.setTextColor(getResources().getColor(R.color.colorPrimary));
            descriptionTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
            edit.setTextColor(getResources().getColor(R.color.colorPrimary));
            save.setTextColor(getResources().getColor(R.color.colorPrimary));
            main.setBackgroundColor(getResources().getColor(R.color.white));
            noData.setBackgroundColor(getResources().getColor(R.color.white));
            belowMain.setBackgroundColor(getResources().getColor(R.color.white));
        }

        // Codes 1 to 6 here, plus 0 on the toolbar, make seven listener instances in total.
        imageWrap.setOnClickListener(new GroupDetailsClickListener(this, 1));

        edit.setOnClickListener(new GroupDetailsClickListener(this, 2));

        save.setOnClickListener(new GroupDetailsClickListener(this, 3));

        addMembers.setOnClickListener(new GroupDetailsClickListener(this, 4));

        downward.setOnClickListener(new GroupDetailsClickListener(this, 5));

        upward.setOnClickListener(new GroupDetailsClickListener(this, 6));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, including a cancelled pick, are ignored for all three
        // request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == IMAGE_REQUEST_CODE) {
                imageUri = data.getData();

                // If decoding fails, imageBitmap keeps its previous value, which is null on the
                // first pick, and the upload task is not started.
                try {
                    imageBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    profilePhoto.setImageBitmap(imageBitmap);

                    UploadGroupImageTask uploadGroupImageTask = new UploadGroupImageTask(this);
                    uploadGroupImageTask.execute(imageBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Runs whether or not decoding succeeded.
                profilePhoto.invalidate();

                // The file name is taken even when decoding failed, so imagePath can name an image
                // that was never shown or uploaded.
                imagePath = getFileName(imageUri);
            }

            if (requestCode == GALLERY_REQUEST) {
                imageUri = data.getData();
                try {
                    // If no installed activity handles the crop action, startActivityForResult
                    // throws ActivityNotFoundException. Only a toast is then shown, and the picked
                    // image is never displayed.
                    Intent cropIntent = new Intent("com.android.camera.action.CROP");
                    //indicate image type and Uri
                    cropIntent.setDataAndType(imageUri, "image/*");
                    //set crop properties
                    cropIntent.putExtra("crop", "true");
                    //indicate aspect of desired crop
                    cropIntent.putExtra("aspectX", 1);
                    cropIntent.putExtra("aspectY", 1);
                    //indicate output X and Y
                    cropIntent.putExtra("outputX", 256);
                    cropIntent.putExtra("outputY", 256);
                    //retrieve data on return
                    cropIntent.putExtra("return-data", true);
                    //start the activity - we handle returning in onActivityResult
                    startActivityForResult(cropIntent, CROP_PIC);
                }
                catch (ActivityNotFoundException anfe) {
                    //display an error message
                    String errorMessage = "This device doesn't support the crop action!";
                    Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
                    toast.show();
                }

            }

            // The cropped bitmap is read from the "data" extra that return-data asked for. It is
            // only displayed: no upload starts, and imageBitmap and imagePath keep their earlier
            // values.
            if (requestCode == CROP_PIC) {
                Bundle extras = data.getExtras();
                Bitmap thePic = extras.getParcelable("data");
                profilePhoto.setImageBitmap(thePic);
                profilePhoto.invalidate();
            }
        }
    }


    /**
     * Returns a display name for the Uri. For a content Uri it is the DISPLAY_NAME of the first
     * row the resolver returns; otherwise it is the text after the last '/' of the path. For
     * example, a file Uri with path /sdcard/Pictures/cat.jpg yields "cat.jpg", and a path with no
     * '/' is returned whole.
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            // The cursor is closed in the finally block even if reading the column throws.
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    // Side effect: imagePath is updated here as well, before the caller assigns
                    // the same value.
                    imagePath = result;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Also reached when the content query gives a null cursor or no rows.
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }
}
