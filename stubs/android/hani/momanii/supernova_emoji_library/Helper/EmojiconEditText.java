// Stand-in for the SuperNova-Emoji library's hani.momanii.supernova_emoji_library.Helper.EmojiconEditText (an edit text
// that takes emoji). The library is not served; system emoji fonts draw the characters, so a plain edit text suffices.
package hani.momanii.supernova_emoji_library.Helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EmojiconEditText extends AppCompatEditText {
    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
