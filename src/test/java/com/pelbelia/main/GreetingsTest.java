/*
 * Robolectric tests for the greeting screens and the pickers built on them. Each test runs logged
 * in as user 1005, with this class registered on EventBus. The TextEvent and AudioEvent
 * subscribers record what a picker posts into mEvents, so the tests can check each choice by its
 * content. The cases cover the my-greetings screen (tabs, edit mode, delete and add), the text
 * picker posting only when the choice changes, the audio picker's play, pause, switch and check,
 * and the photo list's loaded thumbnail and failure placeholder, told apart by pixel colour.
 */
package com.pelbelia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.pelbelia.im.adapter.AudioAdapter;
import com.pelbelia.im.adapter.PhotoAdapter;
import com.pelbelia.im.bean.PhotoBean;
import com.pelbelia.im.event.AudioEvent;
import com.pelbelia.im.event.TextEvent;
import com.pelbelia.im.views.AudioViewHolder;
import com.pelbelia.im.views.TextViewHolder;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.MyHelloActivity;
import com.velbevo.phonelive.TestHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class GreetingsTest {

    /**
     * Filled in posting order by the subscribers below. JUnit makes a new instance for each test,
     * so every test starts with an empty list.
     */
    private final List<Object> mEvents = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestHelper.start();
        TestHelper.login("1005");
        // Must be undone in tearDown, or the bus would keep delivering to this instance in later
        // tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onText(TextEvent event) {
        // A text choice is recorded as its bare content.
        mEvents.add(event.getContent());
    }

    @Subscribe
    public void onAudio(AudioEvent event) {
        // An audio choice is recorded as content and length joined by a space, for example a url
        // with 5000 becomes "url 5000".
        mEvents.add(event.getContent() + " " + event.getLength());
    }

    @Test
    public void myGreetingsTabsEditDeleteAndAdd() throws Exception {
        // The screen opens on its first tab, the voice list, whose two rows come from the server.
        MyHelloActivity activity = Robolectric.buildActivity(MyHelloActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        TextView edit = activity.findViewById(R.id.edit);
        assertEquals(activity.getString(R.string.a_085), ((TextView) activity.findViewById(R.id.titleView)).getText());
        RecyclerView voices = TestHelper.recycler(pager.getChildAt(0));
        TestHelper.waitFor(() -> voices.getChildCount() == 2);
        // The voice view shows the length in seconds followed by a double quote, so a length of 3
        // reads 3".
        assertEquals("3\"", ((TextView) voices.getChildAt(0).findViewById(R.id.voice_view)).getText());

        // The indicator's first child holds a container whose first child is the row of tab
        // titles. Index 0 is the voice tab and index 1 is the text tab.
        LinearLayout titles = (LinearLayout) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0)).getChildAt(0);
        int global = ContextCompat.getColor(activity, R.color.global);
        // The selected tab title uses the global colour, and the other title uses gray1.
        assertEquals(global, ((TextView) titles.getChildAt(0)).getCurrentTextColor());
        titles.getChildAt(1).performClick();
        // Idling the main looper lets the page switch and the title recolouring run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(global, ((TextView) titles.getChildAt(1)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.gray1), ((TextView) titles.getChildAt(0)).getCurrentTextColor());
        RecyclerView texts = TestHelper.recycler(pager.getChildAt(1));
        TestHelper.waitFor(() -> texts.getChildCount() > 0);
        // Remembered so the delete below can be checked as count - 1, and the add as a return to
        // count.
        int count = texts.getAdapter().getItemCount();

        edit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In edit mode the edit button's text changes to a_086.
        assertEquals(activity.getString(R.string.a_086), edit.getText().toString());
        View delete = texts.getChildAt(0).findViewById(R.id.btn_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Both tabs show delete buttons, not only the visible text tab.
        assertEquals(View.VISIBLE, voices.getChildAt(0).findViewById(R.id.btn_delete).getVisibility());
        delete.performClick();
        // The row goes only after the server answers, so the test waits on the item count rather
        // than idling once.
        TestHelper.waitFor(() -> texts.getAdapter().getItemCount() == count - 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A second edit click hides the delete buttons again.
        edit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, texts.getChildAt(0).findViewById(R.id.btn_delete).getVisibility());

        // Blank input trims to nothing, so the dialog hands over null. The latest toast is still
        // the delete message, which shows that no add request produced a toast.
        addText(activity, "  ");
        TestHelper.drain();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A real sentence is sent to the server and appended to the list, which brings the count
        // back to its value before the delete.
        addText(activity, "周末一起去爬山吗");
        TestHelper.waitFor(() -> texts.getAdapter().getItemCount() == count);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new greeting appears in the last row.
        TextView last = texts.getChildAt(count - 1).findViewById(R.id.content);
        assertEquals("周末一起去爬山吗", last.getText().toString());
    }

    /**
     * Opens the add dialog, types the text and confirms. The dialog is looked up by the tag
     * "VoiceRecordDialogFragment", under which the activity shows it even for text input.
     */
    private static void addText(MyHelloActivity activity, String text) {
        activity.findViewById(R.id.rl_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VoiceRecordDialogFragment");
        ((EditText) dialog.getDialog().findViewById(R.id.et_content)).setText(text);
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicking the first row twice and then the second must post exactly two TextEvents, so a
     * click on the row already chosen posts nothing. The chosen row also turns the global colour.
     */
    @Test
    public void textChooserPostsEachNewChoiceOnce() throws Exception {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout frame = hostFrame(host);
        new TextViewHolder(host, frame).addToParent();
        RecyclerView list = TestHelper.recycler(frame);
        // At least two rows are needed to switch between choices.
        TestHelper.waitFor(() -> list.getChildCount() > 1);
        TextView first = list.getChildAt(0).findViewById(R.id.content);
        TextView second = list.getChildAt(1).findViewById(R.id.content);
        first.performClick();
        first.performClick();
        second.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, mEvents.size());
        assertEquals(first.getText().toString(), mEvents.get(0));
        assertEquals(second.getText().toString(), mEvents.get(1));
        assertEquals(ContextCompat.getColor(host, R.color.global), second.getCurrentTextColor());
    }

    @Test
    public void audioChooserPlaysPausesSwitchesAndPicks() throws Exception {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records each shadow player as it is created, so players.get(0) and players.get(1) are
        // the first and second players made by clicks.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        String url = "http://127.0.0.1:8765/files/hello.wav";
        // Registers the url as 3000 ms long. The test later lets that time run out to see
        // completion.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        FrameLayout frame = hostFrame(host);
        AudioViewHolder holder = new AudioViewHolder(host, frame);
        holder.addToParent();
        // loadData is called by hand because nothing here selects the page.
        holder.loadData();
        RecyclerView grid = TestHelper.recycler(frame);
        TestHelper.waitFor(() -> grid.getChildCount() == 2);
        ImageView play0 = grid.getChildAt(0).findViewById(R.id.btn_play);
        ImageView play1 = grid.getChildAt(1).findViewById(R.id.btn_play);

        // The first click starts playback and shows the pause icon.
        play0.performClick();
        idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(R.mipmap.icon_zanting, icon(play0));
        // A second click on the same button pauses and shows the play icon again. The third click
        // resumes the same player: players.get(0) is STARTED again instead of released.
        play0.performClick();
        idle();
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(0).getState());
        assertEquals(R.mipmap.icon_play, icon(play0));
        play0.performClick();
        idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // Clicking the other row releases the first player (END) and starts a second one, and the
        // first row's icon goes back to play.
        play1.performClick();
        idle();
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
        assertEquals(R.mipmap.icon_play, icon(play0));
        assertEquals(R.mipmap.icon_zanting, icon(play1));
        // Advancing the clock by 3000 ms reaches the end of the clip, so completion resets the
        // second row's icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(R.mipmap.icon_play, icon(play1));

        // Checking row 1 and then row 0 leaves only row 0 checked. Each check posts an AudioEvent,
        // so mEvents gets row 1 with 5000 and then row 0 with 3000, both on the same url.
        grid.getChildAt(1).findViewById(R.id.checkbox).performClick();
        grid.getChildAt(0).findViewById(R.id.checkbox).performClick();
        idle();
        assertEquals(R.mipmap.checked, icon(grid.getChildAt(0).findViewById(R.id.checkbox)));
        assertEquals(R.mipmap.checkbox_a, icon(grid.getChildAt(1).findViewById(R.id.checkbox)));
        assertEquals(Arrays.asList(url + " 5000", url + " 3000"), mEvents);

        AudioAdapter adapter = (AudioAdapter) grid.getAdapter();
        // Creates holders outside the grid's layout; the first, bound to row 0, must still show
        // the 3" label.
        RecyclerView.ViewHolder first = adapter.createViewHolder(grid, 0);
        adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(first, 0);
        assertEquals("3\"", ((TextView) first.itemView.findViewById(R.id.voice_view)).getText().toString());
    }

    /**
     * Native graphics mode gives real bitmaps, so pixel colours can be read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoChooserShowsLoadedThumbnailsAndPlaceholder() throws Exception {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        hostFrame(host).addView(list);
        List<PhotoBean> photos = new ArrayList<>();
        for (String name : new String[]{"thumb.png", "none.png"}) {
            PhotoBean bean = new PhotoBean();
            // thumb.png is expected to load and none.png to fail, as the waits below require.
            bean.setThumb("http://127.0.0.1:8765/files/" + name);
            photos.add(bean);
        }
        list.setAdapter(new PhotoAdapter(host, photos));
        TestHelper.waitFor(() -> list.getChildCount() == 2);
        ImageView loaded = list.getChildAt(0).findViewById(R.id.cover);
        ImageView missing = list.getChildAt(1).findViewById(R.id.cover);
        // Waits until Glide has completed the first request and failed the second, reading both
        // through targets on the same views.
        TestHelper.waitFor(() -> new DrawableImageViewTarget(loaded).getRequest().isComplete()
                && new DrawableImageViewTarget(missing).getRequest().isFailed());
        // The centre pixel tells the loaded image apart from the placeholder shown on failure.
        assertEquals(0xFF2196F3, centrePixel(loaded));
        assertEquals(0xFF9E9E9E, centrePixel(missing));
    }

    private static int centrePixel(ImageView view) {
        // Rows wrap their images in a RoundedDrawable, so the source bitmap is taken from it.
        Bitmap bitmap = ((RoundedDrawable) view.getDrawable()).getSourceBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, which is how icons are
     * compared.
     */
    private static int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /**
     * Replaces the activity's content with an empty frame, so a holder can be attached to it
     * alone.
     */
    private static FrameLayout hostFrame(MainActivity host) {
        FrameLayout frame = new FrameLayout(host);
        host.setContentView(frame);
        return frame;
    }
}
