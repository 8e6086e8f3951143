/*
 * Robolectric tests that drive the activities as a user would: launch, tap, wait for background
 * loads, then check lists, started activities, toasts, dialogs and what the server received. Each
 * test gets a fresh TemplateServer, stopped after it. The helpers idle the main looper after every
 * tap, so posted work and dialogs have run before the asserts. Activities the app starts are only
 * recorded; started takes the oldest recorded intent and launches it by hand, so each test must
 * take intents in the order the app issued them.
 */
package com.privolio.ioiqwert.ppt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.Environment;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privolio.ioiqwert.ppt.activity.*;
import com.privolio.ioiqwert.ppt.adapter.GoodsAdapter;
import com.privolio.ioiqwert.ppt.entity.Tab3Model;
import com.privolio.ioiqwert.ppt.entity.model.DataModel;
import com.privolio.ioiqwert.ppt.fragment.background.*;
import com.privolio.ioiqwert.ppt.util.ColorUtils;
import com.privolio.ioiqwert.ppt.view.stickers.StickerView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import templateserver.TemplateServer;

/** The app from its start, as a user would use it, against the stand-in template server. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    TemplateServer server;
    Application app;

    @Before
    public void startServer() throws Exception {
        server = new TemplateServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void idle() {
        // Runs every task already queued on the paused main looper, which Robolectric does not run
        // by itself; work posted later from other threads needs another call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 300 times, 20 ms apart (about six seconds), idling in between. Network
        // answers arrive from RxJava's io threads and are handled only when the main looper is
        // idled. The final assert fails the test on timeout.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible, so its
        // views are attached and laid out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity that the app asked to start last, started. */
    Activity started(Class<? extends Activity> expected) {
        // Reading the intent removes it from the record, so a second call sees the next one.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(View view) {
        // performClick runs the click listener directly, without touch events; idle then runs
        // whatever the listener posted.
        view.performClick();
        idle();
    }

    static void tapItem(RecyclerView list, int position) {
        // A RecyclerView creates item views only during layout, so it is measured 1080 px wide
        // with up to 4000 px of height and laid out by hand. An item beyond that height gets no
        // holder, and the next call throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    static List<String> titles(RecyclerView list) {
        // Only for lists backed by a GoodsAdapter; any other adapter makes the cast throw.
        return ((GoodsAdapter) list.getAdapter()).getData().stream().map(DataModel::getTitle).collect(Collectors.toList());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void tapTab(Activity activity, int rowId, int index) {
        tap(((ViewGroup) activity.findViewById(rowId)).getChildAt(index));
    }

    static AlertDialog dialog() {
        idle();
        // The looper is idled first, because a DialogFragment appears only after its queued
        // transaction runs; ShadowDialog then returns the dialog shown last.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void confirm(AlertDialog dialog) {
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Picks the picture put on the device's storage in the album that the editor asked for. */
    Bitmap pickFromAlbum(Activity editor) throws Exception {
        // A 40×30 bitmap written as PNG into DCIM on the emulated storage, for the album to show
        // as its first item. PNG is lossless at any quality, so the picked picture can be compared
        // pixel for pixel.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/picture.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The editor's startActivityForResult was only recorded. The album is launched with that
        // intent, its item 0 is tapped, and its recorded result code and data are handed back to
        // the editor as a real result would be.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        Activity album = launch(AlbumActivity.class, request.intent);
        tapItem(album.findViewById(R.id.list), 0);
        shadowOf(editor).receiveResult(request.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        idle();
        return picture;
    }

    @Test
    public void startShowsTheThreeTabs() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView goods = main.findViewById(R.id.list);
        // The home list loads from the server, so the test waits until it has items.
        waitFor(() -> goods.getAdapter().getItemCount() > 0);
        View screen = main.getWindow().getDecorView();
        // Draws the laid-out window into a bitmap and writes it under target/ for a look at the
        // rendered home screen; nothing is asserted on it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(main, R.id.tab_article);
        // isShown needs the view and every ancestor to be visible, so these checks tell which
        // tab's content is really on screen.
        assertTrue(main.findViewById(R.id.list1).isShown());
        tap(main, R.id.tab_setting);
        assertTrue(main.findViewById(R.id.feedback).isShown());
        assertTrue(!goods.isShown());
        tap(main, R.id.tab_home);
        assertTrue(goods.isShown());
    }

    // 首页: recommended templates, the preview and its download

    @Test
    public void homeListsTheRecommendedTemplatesAndOneDownloads() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView goods = main.findViewById(R.id.list);
        waitFor(() -> goods.getAdapter().getItemCount() > 0);
        assertEquals(List.of("商业计划书·蓝色科技", "商业计划书·极简黑白", "商业计划书·路演版"), titles(goods));
        // Position 1 is the second template; the asserts below expect its file under the app's
        // external files directory as 102.pptx.
        tapItem(goods, 1);
        Activity preview = started(ModelPreviewActivity.class);
        assertEquals("商业计划书·极简黑白", preview.getIntent().getStringExtra("title"));
        tap(preview, R.id.download);
        // The download runs off the main thread, so the test waits for any toast before checking
        // its full text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        File file = new File(preview.getExternalFilesDir(null), "102.pptx");
        assertEquals("模板已保存到 " + file.getPath(), ShadowToast.getTextOfLatestToast());
        // The saved file is read as text and must contain part of the template's title.
        assertTrue(Files.readString(file.toPath()).contains("极简黑白"));
    }

    @Test
    public void aFailedDownloadIsTold() throws Exception {
        // Launched directly with id 999, for which the download must fail and the failure toast
        // appear.
        Activity preview = launch(ModelPreviewActivity.class, new Intent().putExtra("id", "999"));
        tap(preview, R.id.download);
        waitFor(() -> "下载失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCategoryListsOnlyItsTemplates() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        // Position 1 of the home button row opens a category list, which must hold only that
        // category's two templates.
        tapItem(main.findViewById(R.id.btnList), 1);
        Activity category = started(ModelListActivity.class);
        RecyclerView goods = category.findViewById(R.id.list);
        waitFor(() -> goods.getAdapter().getItemCount() > 0);
        assertEquals(List.of("年终工作总结", "季度工作总结"), titles(goods));
        tapItem(goods, 0);
        assertEquals("105", started(ModelPreviewActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void theNewDeckButtonOpensTheEditorOnlyWithTheStoragePermission() {
        String permission = "android.permission.MANAGE_EXTERNAL_STORAGE";
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView buttons = main.findViewById(R.id.btnList);
        tapItem(buttons, 4);
        // Robolectric records requestPermissions as a started activity with the
        // request-permissions action, which shows that the question was asked.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        int request = shadowOf(main).getLastRequestedPermission().requestCode;
        // The answer is passed to the activity by hand with the recorded request code. The
        // activity routes it to the asking fragment, which must start nothing after a denial.
        main.onRequestPermissionsResult(request, new String[]{permission}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // With the permission already held, request calls back at once and the editor opens with
        // no question.
        shadowOf(app).grantPermissions(permission);
        tapItem(buttons, 4);
        started(ProductActivity.class);

        // Turning the device while the question shows keeps the app running, and the answer then opens nothing.
        shadowOf(app).denyPermissions(permission);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tapItem(controller.get().findViewById(R.id.btnList), 4);
        request = shadowOf(controller.get()).getLastRequestedPermission().requestCode;
        // recreate destroys the activity and rebuilds it from saved state. The restored
        // RequestFragment has no callback and does not ask again, so even a grant sent to the new
        // activity must start nothing.
        controller.recreate().get().onRequestPermissionsResult(request, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        // The only recorded intent is the question from before the rotation; nothing follows it,
        // so the editor never opened.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // The editor: pages and text, backgrounds, icons

    @Test
    public void theEditorTurnsTypedTextIntoStickersOnEachPage() {
        ProductActivity editor = launch(ProductActivity.class, null);
        StickerView stickers = editor.findViewById(R.id.sticker_view);
        // The menu button opens a list dialog whose item 0 leads to the text input.
        tap(editor, R.id.boom_menu_btn);
        // With a null view, performItemClick still calls the list's item listener for position 0.
        dialog().getListView().performItemClick(null, 0, 0);
        AlertDialog input = dialog();
        // Confirming with an empty field must only show a toast and add no sticker.
        confirm(input);
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        assertTrue(stickers.getStickers().isEmpty());
        tap(editor, R.id.boom_menu_btn);
        dialog().getListView().performItemClick(null, 0, 0);
        input = dialog();
        ((EditText) input.findViewById(android.R.id.edit)).setText("年度汇报");
        confirm(input);
        assertEquals("年度汇报", stickers.getStickers().get(0).getText());
        // The placeholder title hides while a sticker exists and shows again once the last one is
        // deleted.
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.tv_ppt_title).getVisibility());
        RectF bounds = stickers.getStickers().get(0).getBounds();
        // A new sticker is selected, and a down 4 px right of and above its top-right corner lands
        // in its delete box, which is at least 16 px square.
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bounds.right + 4, bounds.top - 4, 0));
        assertTrue(stickers.getStickers().isEmpty());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tv_ppt_title).getVisibility());
        Class<?>[] pages = {PptPageTwoFragment.class, PptPageThreeFragment.class, PptPageFourFragment.class};
        for (int i = 0; i < pages.length; i++) {
            // Tab i+1 of the page row must swap in the matching page fragment; tab 0 is the first
            // page, already shown.
            tapTab(editor, R.id.pages, i + 1);
            assertEquals(pages[i], editor.getSupportFragmentManager().findFragmentById(R.id.page_container).getClass());
        }
    }

    @Test
    public void theBackgroundPanelsPaintThePageAndClearEachOther() throws Exception {
        ProductActivity editor = launch(ProductActivity.class, null);
        // The panels are taken in the order the editor added them, which every index below relies
        // on.
        List<Fragment> panels = editor.getSupportFragmentManager().getFragments();
        View page = editor.findViewById(R.id.fl_ppt_page);
        // Cell 5 of the colour grid must set the page background to entry 5 of the colour list,
        // the preset #F44336.
        tapItem(panels.get(0).requireView().findViewById(R.id.recycler_ppt_bg_color), 5);
        assertEquals(ColorUtils.getColorList(Color.WHITE).get(5).intValue(), ((ColorDrawable) page.getBackground()).getColor());

        tapTab(editor, R.id.panels, 1);
        View gradient = panels.get(1).requireView();
        gradient.findViewById(R.id.fl_gradient2).performClick();
        gradient.findViewById(R.id.iv_gradient2_color).performClick();
        AlertDialog picker = dialog();
        // Picker cell 3 is preset index 2, whatever the first entry, so the list here is built
        // with 0. That preset must become the middle gradient colour, between two fixed ones.
        tapItem(picker.findViewById(android.R.id.list), 3);
        confirm(picker);
        int[] colors = {Color.parseColor("#AA4B6B"), ColorUtils.getColorList(0).get(3), Color.parseColor("#3B8D99")};
        assertArrayEquals(colors, ((GradientDrawable) page.getBackground()).getColors());
        tapTab(editor, R.id.panels, 0);
        RecyclerView colorGrid = panels.get(0).requireView().findViewById(R.id.recycler_ppt_bg_color);
        // After a gradient is chosen, the colour grid's mark must be back on cell 0 and off cell
        // 5.
        assertTrue(colorGrid.findViewHolderForAdapterPosition(0).itemView.isSelected());
        assertFalse(colorGrid.findViewHolderForAdapterPosition(5).itemView.isSelected());

        tapTab(editor, R.id.panels, 2);
        RecyclerView images = panels.get(2).requireView().findViewById(R.id.recycler_ppt_bg_img);
        tapItem(images, 3);
        // Robolectric keeps the resource a drawable came from, so image cell 3 must give the page
        // ic_ppt_bg_img02.
        assertEquals(R.mipmap.ic_ppt_bg_img02, shadowOf(page.getBackground()).getCreatedFromResId());
        // Choosing an image background must hide the gradient panel's check mark.
        assertEquals(View.GONE, gradient.findViewById(R.id.iv_gradient2_check).getVisibility());
        // Cell 0 of the image list opens the album instead of setting an image.
        tapItem(images, 0);
        Bitmap picture = pickFromAlbum(editor);
        assertTrue(picture.sameAs(((BitmapDrawable) page.getBackground()).getBitmap()));

        // The system remakes each panel by its class name, as after a rotation.
        for (Fragment panel : panels) {
            // instantiate builds the class through its public no-argument constructor, so this
            // throws for any panel without one.
            assertNotNull(editor.getSupportFragmentManager().getFragmentFactory().instantiate(getClass().getClassLoader(), panel.getClass().getName()));
        }
    }

    @Test
    public void iconsAndAlbumPicturesBecomeStickers() throws Exception {
        ProductActivity editor = launch(ProductActivity.class, null);
        List<Fragment> panels = editor.getSupportFragmentManager().getFragments();
        StickerView stickers = editor.findViewById(R.id.sticker_view);
        tapTab(editor, R.id.panels, 3);
        // Icon 5 of the first set and icon 2 of the second each become a bitmap sticker, in tap
        // order.
        tapItem(panels.get(3).requireView().findViewById(R.id.recycler_ppt_icon), 5);
        tapTab(editor, R.id.panels, 4);
        RecyclerView set2 = panels.get(4).requireView().findViewById(R.id.recycler_ppt_icon);
        tapItem(set2, 2);
        // Cell 0 of the second icon set opens the album; the picked picture must become the third
        // sticker.
        tapItem(set2, 0);
        Bitmap picture = pickFromAlbum(editor);
        int[] icons = {R.mipmap.ic_ppt_icon_d1_05, R.mipmap.ic_ppt_icon_d2_02};
        for (int i = 0; i < icons.length; i++) {
            // sameAs compares size, config and pixels, so each sticker must hold exactly the
            // decoded icon resource.
            assertTrue(BitmapFactory.decodeResource(editor.getResources(), icons[i]).sameAs(stickers.getStickers().get(i).getBitmap()));
        }
        assertTrue(picture.sameAs(stickers.getStickers().get(2).getBitmap()));
        RectF bounds = stickers.getStickers().get(2).getBounds();
        // The third sticker was added last and is still selected, so tapping its delete box leaves
        // only the two icons.
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bounds.right + 4, bounds.top - 4, 0));
        assertEquals(2, stickers.getStickers().size());
    }

    // 图文攻略: articles and videos

    @Test
    public void articlesOpenTheirTextAndMoreListsThemAll() {
        MainActivity main = launch(MainActivity.class, null);
        tap(main, R.id.tab_article);
        RecyclerView articles = main.findViewById(R.id.list1);
        // The article tab shows the first two entries of Tab3Model's article list, and each opens
        // its own content.
        assertEquals(2, articles.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            tapItem(articles, i);
            assertEquals(Tab3Model.getTuwen().get(i).content, text(started(ArticleDetailActivity.class), R.id.content));
        }
        tap(main, R.id.more);
        Activity more = started(MoreActivity.class);
        RecyclerView all = more.findViewById(R.id.list);
        assertEquals(Tab3Model.getTuwen().size(), all.getAdapter().getItemCount());
        // Entry 2 is not on the tab, so this shows that More lists further articles that open too.
        tapItem(all, 2);
        assertEquals(Tab3Model.getTuwen().get(2).content, text(started(ArticleDetailActivity.class), R.id.content));
    }

    @Test
    public void aVideoPlaysFromTheTemplateServer() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        tap(main, R.id.tab_article);
        tapItem(main.findViewById(R.id.list2), 1);
        Activity player = started(SimplePlayer.class);
        assertEquals(Tab3Model.getVideo().get(1).title, player.getIntent().getStringExtra("title"));
        String path = shadowOf((VideoView) player.findViewById(R.id.video)).getVideoPath();
        // The path must start with the api.host property, the address the server answers on; the
        // next call checks that the server really serves the file.
        assertEquals(System.getProperty("api.host") + "/videos/2.mp4", path);
        assertEquals(200, ((HttpURLConnection) new URL(path).openConnection()).getResponseCode());
    }

    // 我的: feedback, the two texts and the recommendation switch

    @Test
    public void settingsSendFeedbackShowTheTextsAndKeepTheSwitch() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        tap(main, R.id.tab_setting);
        tap(main, R.id.feedback);
        Activity feedback = started(FeedbackActivity.class);
        tap(feedback, R.id.send);
        // Sending an empty text only shows a toast.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.input)).setText("希望多些教育模板");
        tap(feedback, R.id.send);
        // The activity finishes after sending, and server.feedback must then hold exactly the
        // typed text.
        waitFor(feedback::isFinishing);
        assertEquals(List.of("希望多些教育模板"), server.feedback);

        tap(main, R.id.policy);
        assertEquals(main.getString(R.string.user_agreement), text(started(PrivacyActivity.class), R.id.content));
        tap(main, R.id.layoutPrivacy);
        assertEquals(main.getString(R.string.privacy_policy), text(started(PrivacyActivity.class), R.id.content));

        ImageView notice = main.findViewById(R.id.qib_user_notice);
        assertTrue(notice.isShown());
        // Switching recommendations off must show a toast and be kept: a freshly launched
        // MainActivity must show the closed icon.
        tap(main, R.id.qib_user_notice);
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        MainActivity again = launch(MainActivity.class, null);
        tap(again, R.id.tab_setting);
        notice = again.findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(notice.getDrawable()).getCreatedFromResId());
    }
}
