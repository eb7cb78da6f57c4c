package base;

import androidx.appcompat.app.AppCompatActivity;

/** androidx.appcompat.app.AppCompatActivity under the name the screens extend. */
public class BaseActivity extends AppCompatActivity {
}
