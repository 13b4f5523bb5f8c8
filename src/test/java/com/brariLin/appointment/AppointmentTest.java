/*
 * Drives the appointment screens for a logged-in user. The product list loads four rows, and
 * tapping the first starts the product detail screen. That screen's own list has four rows: a
 * cover pager, the product summary, a hospital row and a doctor row. Its send button then starts
 * the booking form. Each later screen is built from the Intent the previous one started, read from
 * its Robolectric shadow, so the steps only work in this order. The second test binds the doctor
 * row twice and checks that its extra cover is not added again.
 */
package com.brariLin.appointment;

import static com.brariLin.OldUi.adapter;
import static com.brariLin.OldUi.count;
import static com.brariLin.OldUi.open;
import static com.brariLin.OldUi.rows;
import static com.brariLin.loginAndRegister.LoginActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.brariLin.BBTing.AppTest;
import com.brariLin.BBTing.R;
import com.brariLin.homePage.doctorFragment.DoctorHomeActivity;
import com.brariLin.homePage.hospitalFragment.HospitalHomeActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Appointments: the products, one product (covers, hospital, doctor), and booking it. */
public class AppointmentTest extends AppTest {

    @Test
    public void listOpenAndBook() {
        logIn("王小雨");
        // setup() runs the whole create, start and resume lifecycle, so the list begins loading
        // here, and the count check below waits for its rows.
        AppointmentActivity a = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        PullToRefreshListView products = a.findViewById(R.id.list);
        waitFor(() -> count(products) == 4);
        assertTrue(rows(products).get(0).contains("人工耳蜗植入手术"));

        // open taps product row 0 and returns the Intent that tap started; building the detail
        // screen from that Intent carries over whatever extras identify the product.
        ProductDetailActivity p = Robolectric.buildActivity(ProductDetailActivity.class, open(a, products, 0)).setup().get();
        PullToRefreshListView detail = p.findViewById(R.id.list);
        waitFor(() -> count(detail) == 4);
        ListAdapter rows = adapter(detail);
        ViewGroup list = detail.getRefreshableView();
        View covers = rows.getView(0, null, list);
        assertEquals(4, ((ViewPager) covers.findViewById(R.id.vp)).getAdapter().getCount());
        // A height spec of plain 0 is the same as UNSPECIFIED with size 0, so the pager must work
        // out its own positive height from the 480 width.
        covers.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0); // as a list measures a row
        assertTrue(covers.findViewById(R.id.vp).getMeasuredHeight() > 0);
        assertTrue(texts(rows.getView(1, null, list)).containsAll(Arrays.asList("人工耳蜗植入手术", "韩德民", "150000", "180000", "120000")));
        View hospital = rows.getView(2, null, list);
        assertTrue(texts(hospital).contains("北京同仁医院"));
        View doctor = rows.getView(3, null, list);
        assertEquals(1, ((ViewGroup) doctor.findViewById(R.id.images)).getChildCount()); // the fifth cover
        // getCreatedFromResId reports which drawable resource the sex icon was inflated from.
        assertEquals(R.drawable.boy, shadowOf(((ImageView) doctor.findViewById(R.id.sex)).getDrawable()).getCreatedFromResId());
        hospital.findViewById(R.id.go_hosiptal).performClick();
        // getNextStartedActivity takes the Intent off the shadow's queue, so the doctor-button
        // check below sees only the screen that tap starts.
        Intent next = shadowOf(p).getNextStartedActivity();
        assertEquals(HospitalHomeActivity.class.getName(), next.getComponent().getClassName());
        // The hospital id travels as a String extra, not an int.
        assertEquals("1", next.getStringExtra("hid"));
        doctor.findViewById(R.id.doctor_button).performClick();
        assertEquals(DoctorHomeActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());

        p.findViewById(R.id.send).performClick();
        SubmitAppointmentActivity s = Robolectric.buildActivity(SubmitAppointmentActivity.class,
                shadowOf(p).getNextStartedActivity()).setup().get();
        ((EditText) s.findViewById(R.id.name)).setText("王爸爸");
        ((EditText) s.findViewById(R.id.phone)).setText("13800000001");
        // updateDate takes a zero-based month, so 11 is December; the positive button fires the
        // date listener, and idling the main looper runs what it posted before submit is tapped.
        s.findViewById(R.id.time).performClick();
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        day.updateDate(2026, 11, 20);
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        s.findViewById(R.id.submit).performClick();
        // Booking counts as done once the form finishes itself; only then is the latest toast
        // read.
        waitFor(() -> s.isFinishing());
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRedrawnDoctorRowShowsTheExtraCoverOnce() {
        // Runs without logging in, so the product and detail lists are expected to load for a
        // logged-out user as well.
        AppointmentActivity a = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        PullToRefreshListView products = a.findViewById(R.id.list);
        waitFor(() -> count(products) == 4);
        ProductDetailActivity p = Robolectric.buildActivity(ProductDetailActivity.class, open(a, products, 0)).setup().get();
        PullToRefreshListView detail = p.findViewById(R.id.list);
        waitFor(() -> count(detail) == 4);
        ViewGroup list = detail.getRefreshableView();
        View doctor = adapter(detail).getView(3, null, list);
        // Passing the first view back as convertView makes the adapter rebind the same row object;
        // appending covers on every bind would leave two children here.
        adapter(detail).getView(3, doctor, list); // the list binds its recycled row again
        assertEquals(1, ((ViewGroup) doctor.findViewById(R.id.images)).getChildCount());
    }
}
