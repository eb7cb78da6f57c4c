/*
 * Lets the user build an advert from three picked images (advert image, company logo, small logo)
 * and choose between a picture and a video advert. Each image view starts the system picker with
 * its own request code (101, 100 or 200), and onActivityResult uses that code to decide which URI
 * field, size field and view the result updates. The returned content URI is resolved to a file
 * path through the MediaStore DATA column. The URI field stores a URI built from that path and the
 * size field stores the file size in KB, and Picasso shows the image only when it is under 500 KB.
 * The radio group sets advertType, and the send button reads it: video opens MakePaymentActivity,
 * while picture reads the three stored URIs. All listeners are attached in onCreate after
 * ButterKnife has bound the view fields.
 */
package biz.qualaro.wink.activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.main.core.handlers.NavigationClickListener;
import app.main.core.handlers.PreviewClickListener;

import biz.qualaro.wink.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class AdvertiseWithUsActivity extends AppCompatActivity {

    /**
     * Holds the text of a string resource, not an id. onCreate starts it at the picture value and
     * the radio group switches it. The send handler compares it with the video string ignoring
     * case, so any other value follows the picture path.
     */
    public String advertType;
    /**
     * imagePath is scratch space shared by all three result branches and is overwritten on every
     * pick. The three *Path fields are filled only by the send handler, from the URIs.
     */
    public String advertImagePath, companyLogoPath, smallLogoPath, imagePath;

    /**
     * Each URI stays null until its pick yields a readable path. It is set before the size check,
     * so an oversized pick still replaces it even though the view keeps its old image.
     */
    public Uri advertUri = null, companyLogoUri = null, smallLogoUri = null;
    /**
     * These are whole kilobytes from integer division by 1024. For example, 511999 bytes gives 499
     * (accepted) and 512000 bytes gives 500 (rejected by the strict < 500 test).
     */
    public long advertSizeKb, companyLogoSizeKb, smallLogoSizeKb;

    /**
     * Holds the index of the DATA column in the most recent cursor, or -1 when the provider does
     * not expose that column.
     */
    public int imageColumnIndex;

    /**
     * These stay null until ButterKnife.bind runs in onCreate, so no listener or view call may
     * come before it.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.profile_image)
    public CircleImageView profilePhoto;
    @BindView(R.id.advert_one)
    public CardView advertOne;
    @BindView(R.id.company_logo)
    public CircleImageView companyLogo;
    @BindView(R.id.company_name)
    public EditText companyName;
    @BindView(R.id.small_logo)
    public CircleImageView smallLogo;
    @BindView(R.id.advert_image)
    public ImageView advertImage;

    @BindView(R.id.add_message)
    public EditText addMessage;
    @BindView(R.id.add_url)
    public TextView addUrl;
    @BindView(R.id.enter_url)
    public EditText enterUrl;

    @BindView(R.id.background_color)
    public EditText backgroundColor;
    @BindView(R.id.top_color)
    public EditText topColor;
    @BindView(R.id.bt_preview)
    public Button btPreview;
    @BindView(R.id.add_more)
    public RelativeLayout backgroundArea;
    @BindView(R.id.add_tip)
    public EditText addTip;
    @BindView(R.id.advert_group)
    public RadioGroup advertGroup;

    public TextView emailToLabel;
    public Button sendButton;

    /**
     * The three branches differ only in request code, target fields and view. A result that is not
     * RESULT_OK, such as a cancelled picker, or an unknown request code leaves every field
     * untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 101 && resultCode == RESULT_OK) {

            Uri selectedImage = data.getData();
            // The projection asks only for the file-system path column, which is the one value the
            // code needs.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // Get the cursor
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            // Move to first row
            cursor.moveToFirst();

            imageColumnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // The path is null when the column is missing (index -1) or the provider stores no
            // path for the item.
            imagePath = imageColumnIndex == -1 ? null : cursor.getString(imageColumnIndex);
            // On a null path the cursor is closed and the method returns before any URI or size
            // field changes, so the previous pick stays in effect.
            if (imagePath == null) {
                cursor.close();
                Toast.makeText(AdvertiseWithUsActivity.this, "Could not read the selected image", Toast.LENGTH_LONG).show();
                return;
            }
            // The stored URI comes from the file path, not from the content URI the picker
            // returned.
            advertUri = Uri.parse(imagePath);


            cursor.close();

            File file = new File(imagePath);
            String fileName = file.getName();

            // File.length returns 0 for a path that cannot be read, which gives a size of 0 KB and
            // passes the check below.
            long imageFileSizeInBytes = file.length();
            advertSizeKb = (imageFileSizeInBytes / 1024);

            if (advertSizeKb < 500) {

                // Picasso loads from the picker's content URI in string form, not from the file
                // path.
                RequestCreator requestCreator = Picasso.get().load(String.valueOf(selectedImage));
                requestCreator.e_4 = true;
                requestCreator.into(advertImage, null);

            } else {
                Toast.makeText(AdvertiseWithUsActivity.this, "Maximum image size is 500kbs", Toast.LENGTH_LONG).show();
            }


        } else if (requestCode == 100 && resultCode == RESULT_OK) {

            // Company logo result (request code 100). The steps are the same as the advert branch,
            // but they write companyLogoUri and companyLogoSizeKb.
            Uri selectedImage = data.getData();


            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // Get the cursor

            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            // Move to first row
            cursor.moveToFirst();

            imageColumnIndex = cursor.getColumnIndex(filePathColumn[0]);
            imagePath = imageColumnIndex == -1 ? null : cursor.getString(imageColumnIndex);
            if (imagePath == null) {
                cursor.close();
                Toast.makeText(AdvertiseWithUsActivity.this, "Could not read the selected image", Toast.LENGTH_LONG).show();
                return;
            }
            companyLogoUri = Uri.parse(imagePath);

            cursor.close();

            File file = new File(imagePath);
            String fileName = file.getName();

            long imageFileSizeInBytes = file.length();
            companyLogoSizeKb = (imageFileSizeInBytes / 1024);

            if (companyLogoSizeKb < 500) {

                RequestCreator requestCreator = Picasso.get().load(String.valueOf(selectedImage));
                requestCreator.e_4 = true;
                requestCreator.into(companyLogo, null);

            } else {
                Toast.makeText(AdvertiseWithUsActivity.this, "Maximum image size is 500kbs", Toast.LENGTH_LONG).show();
            }


        } else if (requestCode == 200 && resultCode == RESULT_OK) {

            // Small logo result (request code 200). The steps are the same again, writing
            // smallLogoUri and smallLogoSizeKb.
            Uri selectedImage = data.getData();

            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // Get the cursor

            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            // Move to first row
            cursor.moveToFirst();

            imageColumnIndex = cursor.getColumnIndex(filePathColumn[0]);
            imagePath = imageColumnIndex == -1 ? null : cursor.getString(imageColumnIndex);
            if (imagePath == null) {
                cursor.close();
                Toast.makeText(AdvertiseWithUsActivity.this, "Could not read the selected image", Toast.LENGTH_LONG).show();
                return;
            }
            smallLogoUri = Uri.parse(imagePath);


            cursor.close();

            File file = new File(imagePath);
            String fileName = file.getName();

            long imageFileSizeInBytes = file.length();
            smallLogoSizeKb = (imageFileSizeInBytes / 1024);

            if (smallLogoSizeKb < 500) {
                RequestCreator requestCreator = Picasso.get().load(String.valueOf(selectedImage));
                requestCreator.e_4 = true;
                requestCreator.into(smallLogo, null);
            } else {
                Toast.makeText(AdvertiseWithUsActivity.this, "Maximum image size is 500kbs", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because bind searches the decor view for every
        // bound id.
        setContentView(R.layout.activity_advertisement);

        ButterKnife.bind(this, getWindow().getDecorView());

        setSupportActionBar(toolbar);
        getSupportActionBar().n(true);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        // The profile picture comes from the default preferences under the key "image". The gray
        // circle is set first, so it stays when the key is absent or empty.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        String imageUri = settings.getString("image", null);

        profilePhoto.setImageResource(R.drawable.gray_circle);

        if (imageUri != null) {

            if (!TextUtils.isEmpty(imageUri)) {
                RequestCreator requestCreator = Picasso.get().load(imageUri);
                requestCreator.e_4 = true;
                requestCreator.into(profilePhoto, null);
            }
        }

        // -1 is PERMISSION_DENIED. Only read access is checked, but read and write are requested
        // together.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == -1) {

            // This request code works out to 188, so it cannot clash with the picker
            // codes 100, 101 and 200.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001 - 813);
        }

        emailToLabel = (TextView) findViewById(R.id.et_to);
        sendButton = (Button) findViewById(R.id.bt_send);
        emailToLabel.setText(getString(R.string.our_email) + " ads@mail.example");

        advertType = getString(R.string.advert_picha);

        btPreview.setOnClickListener(new PreviewClickListener(this));
        // In video mode, the payment screen gets "advertisement" as both type and lesson, and
        // receives advertType as level.
        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (advertType.equalsIgnoreCase(getString(R.string.advert_video))) {

                    Intent payment = new Intent(AdvertiseWithUsActivity.this, MakePaymentActivity.class);
                    payment.putExtra("type", "advertisement");
                    payment.putExtra("lesson", "advertisement");
                    payment.putExtra("level", advertType);
                    startActivity(payment);

                } else if(!advertType.equalsIgnoreCase(getString(R.string.advert_video))){

                    // Picture mode turns the three picked URIs into strings and shows a toast when
                    // any of them is empty.
                    advertImagePath = advertUri.toString();
                    companyLogoPath = companyLogoUri.toString();
                    smallLogoPath = smallLogoUri.toString();

                    if (advertImagePath.equalsIgnoreCase("") || companyLogoPath.equalsIgnoreCase("") || smallLogoPath.equalsIgnoreCase("")) {
                        Toast.makeText(AdvertiseWithUsActivity.this, getString(R.string.please_select_all_images), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        advertImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.putExtra("return-data", true);
                startActivityForResult(Intent.createChooser(intent, "Complete action using"), 101);
            }
        });

        addUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        companyLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.putExtra("return-data", true);
                startActivityForResult(Intent.createChooser(intent, "Complete action using"), 100);
            }
        });

        smallLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.putExtra("return-data", true);
                startActivityForResult(Intent.createChooser(intent, "Complete action using"), 200);
            }
        });


        // Picture mode shows the advert card, URL, color fields and preview, and hides send. Video
        // mode does the reverse, so exactly one of send and preview is visible after any change.
        // Other checked ids change nothing.
        advertGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.pictorial_btn) {

                    advertType = getString(R.string.advert_picha);
                    advertOne.setVisibility(View.VISIBLE);
                    enterUrl.setVisibility(View.VISIBLE);
                    backgroundColor.setVisibility(View.VISIBLE);
                    topColor.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);
                    btPreview.setVisibility(View.VISIBLE);


                } else if (checkedId == R.id.video_btn) {

                    advertType = getString(R.string.advert_video);
                    advertOne.setVisibility(View.GONE);
                    enterUrl.setVisibility(View.GONE);
                    backgroundColor.setVisibility(View.GONE);
                    topColor.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                    btPreview.setVisibility(View.GONE);

                }
            }
        });
    }
}
