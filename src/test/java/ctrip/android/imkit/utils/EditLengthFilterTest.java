package ctrip.android.imkit.utils;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The nickname box's length filter (EditNickNameFragment sets it with a limit of 30). */
@RunWith(RobolectricTestRunner.class)
public class EditLengthFilterTest {

    @Test
    public void textBeingReplacedNoLongerCountsAndOnlyTheGivenPartOfTheSourceIsWeighed() {
        EditText box = new EditText(RuntimeEnvironment.getApplication());
        box.setFilters(new InputFilter[]{new EditLengthFilter(30)});
        box.setText("abcdefgh");
        // near the limit: selecting all and typing one letter puts that letter in place of the text
        box.getText().replace(0, 8, "x");
        assertEquals("x", box.getText().toString());
        box.setText("abcdefg");
        // appending the second letter of "xa" adds that letter
        box.getText().append("xa", 1, 2);
        assertEquals("abcdefga", box.getText().toString());
    }
}
