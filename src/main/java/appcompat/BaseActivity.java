package appcompat;

/** androidx.appcompat.app.AppCompatActivity (as base.BaseActivity) under the name the screens extend. */
public class BaseActivity extends base.BaseActivity {
}
