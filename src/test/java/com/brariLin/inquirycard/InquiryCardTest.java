/*
 * Covers the older inquiry card: viewing an existing card, creating one over the editor's four
 * pages, and editing one. The card screen starts the editor, and the editor is built from that
 * Intent. Its choice dialogs only work after the choices load, which editor waits for. The
 * editor's result is then handed back by finish, after which the card screen reloads and the test
 * reads the new texts from the card's single row.
 */
package com.brariLin.inquirycard;

import static com.brariLin.loginAndRegister.LoginActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brariLin.BBTing.AppTest;
import com.brariLin.BBTing.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** The older inquiry card: view mine, create one over its four pages, edit it. */
public class InquiryCardTest extends AppTest {

    /** The texts of the card shown (its one row). */
    private static List<String> card(InquiryCardActivity a) {
        ListView details = a.findViewById(R.id.card_details);
        // An empty list before the adapter exists lets callers wait on contains without a null
        // check.
        return details.getAdapter() == null ? Arrays.<String>asList() : texts(details.getAdapter().getView(0, null, details));
    }

    /** Taps a choice field and picks row `row` of the list it opens. */
    private static void choose(CreateInquiryCardActivity c, int field, int row) {
        c.findViewById(field).performClick();
        // Each choice field opens a dialog holding a list, and the pick is made by position in
        // that list.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).performItemClick(row);
    }

    /** The card editor started from the card screen; its result goes back to it. */
    private static CreateInquiryCardActivity editor(InquiryCardActivity a) {
        CreateInquiryCardActivity c = Robolectric.buildActivity(CreateInquiryCardActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        waitFor(() -> ReflectionHelpers.getField(c, "beforeCochleaDialog") != null); // the choices have loaded
        return c;
    }

    /**
     * The two activities are built separately, so the editor's result code and Intent are handed
     * back by hand, against the Intent the card screen started for a result.
     */
    private static void finish(InquiryCardActivity a, CreateInquiryCardActivity c) {
        c.findViewById(R.id.nextBtn).performClick();
        waitFor(() -> c.isFinishing());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent,
                shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
    }

    @Test
    public void viewMine() {
        logIn("李晨曦");
        InquiryCardActivity a = Robolectric.buildActivity(InquiryCardActivity.class).setup().get();
        waitFor(() -> card(a).contains("小雨妈妈"));
        assertTrue(card(a).toString(), card(a).containsAll(Arrays.asList("女", "李小雨", "上海 上海", "遗传因素",
                "重度听力损失", "上海五官科医院", "2016年01月01日", "双侧佩戴", "2016年03月01日")));
    }

    @Test
    public void createOverFourPages() {
        logIn("王小雨");
        InquiryCardActivity a = Robolectric.buildActivity(InquiryCardActivity.class).setup().get();
        // The create button only appears once the screen has found that this user has no card.
        waitFor(() -> a.findViewById(R.id.create_card).isShown());
        a.findViewById(R.id.create_card).performClick();
        CreateInquiryCardActivity c = editor(a);
        ((EditText) c.findViewById(R.id.card_item_11)).setText("乐乐妈");
        c.findViewById(R.id.card_item_13).performClick(); // 男
        ((EditText) c.findViewById(R.id.card_item_14)).setText("王乐乐");
        c.findViewById(R.id.card_item_15).performClick();
        Dialog place = ShadowDialog.getLatestDialog();
        ((Spinner) place.findViewById(R.id.province)).setSelection(1); // 北京市
        ShadowLooper.idleMainLooper();
        ((Spinner) place.findViewById(R.id.city)).setSelection(2);
        ShadowLooper.idleMainLooper();
        place.findViewById(R.id.sure).performClick();
        // Page 1 is complete, so this tap moves on to page 2.
        c.findViewById(R.id.nextBtn).performClick();

        c.findViewById(R.id.nextBtn).performClick(); // refused: the reason and diagnosis are required
        // Staying on page 2 is shown by the button keeping its next-step label.
        assertEquals("下一步", ((TextView) c.findViewById(R.id.nextBtn)).getText().toString());
        choose(c, R.id.card_item_21, 2);
        choose(c, R.id.card_item_22, 1);
        c.findViewById(R.id.card_item_24).performClick();
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 4 is May, which matches the 05月10日 date expected on the
        // card.
        day.updateDate(2016, 4, 10);
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        c.findViewById(R.id.nextBtn).performClick();
        choose(c, R.id.card_item_31, 1);
        c.findViewById(R.id.nextBtn).performClick();
        choose(c, R.id.card_item_41, 0);
        // On the fourth page the button becomes the finish button.
        assertEquals("完成", ((TextView) c.findViewById(R.id.nextBtn)).getText().toString());
        finish(a, c);

        waitFor(() -> card(a).contains("乐乐妈"));
        assertTrue(card(a).toString(), card(a).containsAll(Arrays.asList("男", "王乐乐", "孕期感染", "中度听力损失",
                "2016年05月10日", "单侧佩戴", "未佩戴")));
        // The chosen place is checked as a substring, because it appears inside a longer text
        // rather than as a text of its own.
        assertTrue(card(a).toString().contains("北京市"));
    }

    @Test
    public void aChoiceTappedBeforeTheChoicesComeIsIgnored() {
        logIn("王小雨");
        InquiryCardActivity a = Robolectric.buildActivity(InquiryCardActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.create_card).isShown());
        a.findViewById(R.id.create_card).performClick();
        CreateInquiryCardActivity c = Robolectric.buildActivity(CreateInquiryCardActivity.class,
                shadowOf(a).getNextStartedActivity()).create().get();
        // The field is reached by reflection and tapped while page 1 is showing and before the
        // choices load; the test only needs the choices to load afterwards with no failure.
        ReflectionHelpers.<TextView>getField(c, "cardItem21").performClick(); // the reason field, on page 2
        waitFor(() -> ReflectionHelpers.getField(c, "beforeCochleaDialog") != null); // the choices have loaded
    }

    @Test
    public void edit() {
        logIn("李晨曦");
        InquiryCardActivity a = Robolectric.buildActivity(InquiryCardActivity.class).setup().get();
        waitFor(() -> card(a).contains("小雨妈妈"));
        a.findViewById(R.id.editBtn).performClick();
        CreateInquiryCardActivity c = editor(a);
        EditText nickname = c.findViewById(R.id.card_item_11);
        // The editor opens already filled with the existing card's values.
        assertEquals("小雨妈妈", nickname.getText().toString());
        nickname.setText("雨妈");
        c.findViewById(R.id.nextBtn).performClick();
        // Diagnosis row 3 replaces the old one; the card then shows the stronger hearing-loss
        // level.
        choose(c, R.id.card_item_22, 3);
        c.findViewById(R.id.nextBtn).performClick();
        // Pages 3 and 4 are passed unchanged, so their old values must survive the edit.
        c.findViewById(R.id.nextBtn).performClick();
        finish(a, c);

        waitFor(() -> card(a).contains("雨妈"));
        assertTrue(card(a).toString(), card(a).containsAll(Arrays.asList("李小雨", "遗传因素", "极重度听力损失",
                "2016年01月01日", "双侧佩戴")));
    }
}
