/*
 * Shows one group's details, set up in onCreate from intent extras such as id, name, date and
 * type. Two server requests for the same group id, one for details and one for the member list,
 * each come with their own response and error listeners. Those listeners, and the click listeners
 * for the image, edit, save, add-members, downward and upward controls, are given the activity
 * itself and work on its public fields. A group photo flows through onActivityResult. A pick under
 * request code 0 is decoded, shown, uploaded and named. Code 1888 launches the system crop, whose
 * result comes back as code 2 and is only displayed.
 */
package biz.qualaro.wink.activities;

import android.content.ActivityNotFoundException;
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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.AppCompatActivity;

import biz.qualaro.wink.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.wink.common.ui.ImageUploadTask2;
import app.wink.common.ui.GroupDetailsRequest;
import app.wink.common.ui.GroupMembersRequest;
import app.wink.common.ui.ToolbarBackListener;
import app.wink.common.ui.GroupMembersResponseListener;
import app.wink.common.ui.DefaultErrorListener;
import app.wink.common.ui.SaveListener;
import app.wink.common.ui.AddMembersListener;
import app.wink.common.ui.MembersErrorListener;
import app.wink.common.ui.DetailsResponseListener;
import app.wink.common.ui.UpwardListener;
import app.wink.common.ui.ImageWrapListener;
import app.wink.common.ui.DownwardListener;
import app.wink.common.ui.EditListener;
import app.wink.common.adapters.MemberListAdapter;
import app.wink.common.models.GroupMember;
import app.wink.common.utils.AppFonts;

import com.hbb20.CountryCodePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GroupDetailsActivity extends AppCompatActivity {

    public Typeface typeface;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.main)
    public RelativeLayout main;
    @BindView(R.id.image_wrap)
    public LinearLayout imageWrap;
    @BindView(R.id.below_main)
    public LinearLayout belowMain;
    @BindView(R.id.no_data)
    public LinearLayout noData;
    @BindView(R.id.add_contact)
    public TextView noDataText;
    @BindView(R.id.profile_image)
    public CircleImageView profilePhoto;
    @BindView(R.id.contact)
    public TextView contact;
    @BindView(R.id.members)
    public TextView members;
    @BindView(R.id.description)
    public EditText description;
    @BindView(R.id.creator)
    public TextView creator;
    @BindView(R.id.creator_title)
    public TextView creatorTitle;
    @BindView(R.id.description_title)
    public TextView descriptionTitle;
    @BindView(R.id.edit)
    public TextView edit;
    @BindView(R.id.save)
    public TextView save;
    @BindView(R.id.add_members)
    public ImageView addMembers;
    @BindView(R.id.downward)
    public ImageView downward;
    @BindView(R.id.upward)
    public ImageView upward;
    @BindView(R.id.all_members)
    public RecyclerView allMembers;
    @BindView(R.id.group_image)
    public ImageView groupImage;
    /**
     * Built only when the type is "myGroup", from memberList and the code and phone extras;
     * otherwise it stays null.
     */
    public MemberListAdapter membersAdapter;
    public static final int noneValue = 0;
    public String groupType;
    public String groupName;
    public String phone;
    public String code;
    public String accountMobile;
    public String accountCountryCode;
    /**
     * Uri of the picked image. It is set in onActivityResult for request codes 0 and 1888.
     */
    public Uri imageUri;
    /**
     * Bitmap decoded from a code-0 pick and passed to the upload task. A cropped image from code 2
     * is not stored here.
     */
    public Bitmap groupBitmap;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    public String groupId;
    public String groupDate;
    /**
     * The picked image's display name. getDisplayName sets it, and so does the assignment after
     * the upload is started.
     */
    public String imageFileName;
    public String themeColor;
    @BindView(R.id.ccp)
    public CountryCodePicker codePicker;
    /**
     * Starts empty in onCreate and is shared by reference with membersAdapter.
     */
    public List<GroupMember> memberList;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. The three request codes are distinct, so at
        // most one branch below runs.
        if (resultCode == RESULT_OK) {

            if (requestCode == 0) {
                // Get the resource ID value from the intent data.
                imageUri = data.getData();

                try {
                    // If decoding throws IOException, the stack trace is printed and the method
                    // returns, so no upload starts and no file name is recorded.
                    groupBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                    profilePhoto.setImageBitmap(groupBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                profilePhoto.invalidate();
                // The upload task receives the decoded bitmap and this activity, and it starts
                // before the display name is looked up.
                new ImageUploadTask2(this).execute(groupBitmap);
                imageFileName = getDisplayName(imageUri);
            }
            if (requestCode == 1888) {
                imageUri = data.getData();

                try {
                    //call android default crop view
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(imageUri, "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("outputX", 256);
                    intent.putExtra("outputY", 256);
                    intent.putExtra("return-data", true);

                    startActivityForResult(intent, 2);
                } catch (ActivityNotFoundException e) {
                    // Thrown when no installed app handles the crop intent; the user sees a short
                    // toast and no photo changes.
                    String errorMessage = "This device doesn't support the crop action!";
                    Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
                    toast.show();
                }
            }

            if (requestCode == 2) {
                // The cropped bitmap comes from the "data" extra. It is only displayed, not
                // uploaded, and groupBitmap is not updated.
                Bundle extras = data.getExtras();
                Bitmap mbitmap = extras.getParcelable("data");
                profilePhoto.setImageBitmap(mbitmap);

                profilePhoto.invalidate();
            }
        }
    }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Window features must be requested before setContentView, or requestFeature throws.
            // The Explode exit transition and content transitions exist only from API 21.
            if (Build.VERSION.SDK_INT >= 21) {
            //enabling transitions for versions 21 and above
            Window window = getWindow();
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            // set an exit transition
            window.setExitTransition(new Explode());
            }

            setContentView(R.layout.activity_group_details);
            ButterKnife.bind(this, getWindow().getDecorView());

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            getSupportActionBar().n(true);

            toolbar.setContentInsetStartWithNavigation(0);
            toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));


            typeface = Typeface.createFromAsset(getAssets(), AppFonts.FONT_PATH);
            title.setTypeface(typeface);
            members.setTypeface(typeface);
            description.setTypeface(typeface);
            creator.setTypeface(typeface);
            descriptionTitle.setTypeface(typeface);
            creatorTitle.setTypeface(typeface);

            // This placeholder title is replaced by groupName further down in onCreate.
            title.setText(R.string.app_name);


            groupId = getIntent().getStringExtra("id");
            groupName = getIntent().getStringExtra("name");
            getIntent().getStringExtra("photo");
            groupDate = getIntent().getStringExtra("date");
            groupType = getIntent().getStringExtra("type");

            memberList = new ArrayList<>();

            // The "type" extra must be present, since a null value makes this call throw. For
            // "myGroup" (any case) the code and phone extras are read and the add-members button
            // is shown.
            if(groupType.equalsIgnoreCase("myGroup")){
                code = getIntent().getStringExtra("code");
                phone = getIntent().getStringExtra("phone");

                addMembers.setVisibility(View.VISIBLE);
                imageWrap.setEnabled(true);

                membersAdapter = new MemberListAdapter(memberList, code, phone);
            }else{
                // Other group types hide add-members. The image area is enabled in both branches.
                imageWrap.setEnabled(true);
                addMembers.setVisibility(View.GONE);
            }

            // Both requests pass 1 and the same groupId. Each has its own response listener, and
            // only the members request has an error listener that is given the activity.
            GroupDetailsRequest detailsRequest = new GroupDetailsRequest(this, 1,
                    "https://www.service.example/app/group_details.php", new DetailsResponseListener(this), DefaultErrorListener.INSTANCE,
                    groupId);

            b.v.a_2.E(this).a(detailsRequest);

            GroupMembersRequest membersRequest = new GroupMembersRequest(this, 1,
                    "https://www.service.example/app/group_all_members.php", new GroupMembersResponseListener(this), new MembersErrorListener(this),
                    groupId);

            b.v.a_2.E(this).a(membersRequest);





            allMembers.setHasFixedSize(true);

            // LinearLayoutManager orientation 1 is VERTICAL, and false keeps the usual
            // top-to-bottom order.
            allMembers.setLayoutManager(new LinearLayoutManager(this, 1, false));

            SharedPreferences userPrefs = getSharedPreferences("user_prefs", 0);
            // Both values are null when this user_prefs file has never stored them.
            accountMobile = userPrefs.getString("accountMobile", null);
            accountCountryCode = userPrefs.getString("accountCCode", null);


            title.setText(groupName);
            contact.setText(groupDate);
            // The profile photo starts hidden and the description starts read-only; onCreate
            // itself does not change either again.
            profilePhoto.setVisibility(View.GONE);
            description.setEnabled(false);



            //Shared Prefs
            SharedPreferences prefs = getSharedPreferences("themePref",0);
            themeColor = prefs.getString("themeColor",null);

            // A null theme or "light" (any case) gives primary-coloured text on the wall
            // background with a white no-data panel. Any other value gives white text on solid
            // primary backgrounds.
            if(themeColor!=null){
                if (themeColor.equalsIgnoreCase("light")) {
                    members.setTextColor(getResources().getColor(R.color.colorPrimary));
                    creator.setTextColor(getResources().getColor(R.color.colorPrimary));
                    creatorTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
                    description.setTextColor(getResources().getColor(R.color.colorPrimary));
                    descriptionTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
                    edit.setTextColor(getResources().getColor(R.color.colorPrimary));
                    save.setTextColor(getResources().getColor(R.color.colorPrimary));
                    main.setBackground(getResources().getDrawable(R.drawable.wall));
                    noData.setBackgroundColor(getResources().getColor(R.color.white));
                    belowMain.setBackground(getResources().getDrawable(R.drawable.wall));
                }else{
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
            }else {
                members.setTextColor(getResources().getColor(R.color.colorPrimary));
                creator.setTextColor(getResources().getColor(R.color.colorPrimary));
                creatorTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
                description.setTextColor(getResources().getColor(R.color.colorPrimary));
                descriptionTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
                edit.setTextColor(getResources().getColor(R.color.colorPrimary));
                save.setTextColor(getResources().getColor(R.color.colorPrimary));
                main.setBackground(getResources().getDrawable(R.drawable.wall));
                noData.setBackgroundColor(getResources().getColor(R.color.white));
                belowMain.setBackground(getResources().getDrawable(R.drawable.wall));
            }

            // Each click listener is constructed with this activity and reads or changes its
            // fields.
            imageWrap.setOnClickListener(new ImageWrapListener(this) );

            edit.setOnClickListener(new EditListener(this) );

            save.setOnClickListener(new SaveListener(this) );

            addMembers.setOnClickListener(new AddMembersListener(this) );

            downward.setOnClickListener(new DownwardListener(this) );

            upward.setOnClickListener(new UpwardListener(this) );


        }

    /**
     * Returns a short file name for a uri. For content uris it reads DISPLAY_NAME from the first
     * row of the resolver query and also stores it in imageFileName. Otherwise, or when no name is
     * found, it falls back to the path after its last slash: "/pics/cat.jpg" gives "cat.jpg", and
     * a path with no slash is returned whole.
     */
    public String getDisplayName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null );
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    imageFileName = result;
                }
            } finally {
                // The finally block closes the cursor even when reading the column throws.
                if (cursor != null) {
                    cursor.close();
                }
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



}
