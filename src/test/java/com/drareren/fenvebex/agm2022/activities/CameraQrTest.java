/*
 * Drives the camera and QR-reader screens end to end under Robolectric, after signing in through
 * the home screen. No real camera is used: takePicture builds a small JPEG and passes it through
 * reflection to every CameraListener the CameraView holds, then waits for the preview. No real
 * scanner is used either: the tests call handleResult with a ZXing Result directly. The job tests
 * follow a picture to a written file, then to a server upload or to a chat message whose stored
 * bytes match. The rule tests cover a missing network, the leave-confirmation dialog and retake.
 */
package com.drareren.fenvebex.agm2022.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import com.drareren.fenvebex.agm2022.R;
import com.drareren.fenvebex.agm2022.repository.networking.Contact;
import com.drareren.fenvebex.agm2022.repository.networking.Conversation;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.android.gms.tasks.Task;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import app.data.ContactSession;
import testing.AppTest;

/**
 * The camera (a picture written, previewed, uploaded, or sent to a chat) and the QR reader (an https code opens the
 * web viewer). The devices are not rebuilt: the test hands a JPEG to CameraView's listener and a decoded code to the
 * reader, as the camera and the scanner would.
 */
public class CameraQrTest extends AppTest {

    // Jobs

    @Test
    public void pictureIsWrittenPreviewedAndUploaded() throws Exception {
        CameraActivity camera = openCamera();
        click(camera, R.id.buttonCapture);
        byte[] jpeg = takePicture(camera);

        // The screen's result intent already carries the file URI before any upload, so the bytes
        // on disk can be compared with the JPEG handed to the listener.
        File file = new File(shadowOf(camera).getResultIntent().getData().getPath());
        assertArrayEquals(jpeg, Files.readAllBytes(file.toPath()));
        assertNotNull(((ImageView) camera.findViewById(R.id.cameraPreview)).getDrawable());
        // After a capture the live CameraView is hidden and the ImageView shows the picture in its
        // place.
        assertEquals(View.GONE, camera.findViewById(R.id.camera).getVisibility());

        click(camera, R.id.buttonUpload);
        // Upload asks for confirmation first, and the positive button is what starts the transfer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The upload is stored under the file's name and arrives asynchronously, so it is polled
        // for.
        waitUntil(() -> server.getUpload(file.getName()) != null);
        assertArrayEquals(jpeg, server.getUpload(file.getName()));
        // Waits for the progress view to hide, the screen's sign that the upload is over, before
        // the test ends.
        waitUntil(() -> camera.findViewById(R.id.uploadProgress).getVisibility() == View.GONE);
    }

    @Test
    public void pictureFromAChatIsSentThere() throws Exception {
        // A random address gives every run a fresh account, so creating the user does not meet one
        // left by an earlier run.
        String email = UUID.randomUUID() + "@agm2022.example";
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret");
        Contact me = new Contact();
        me.setAuthId(FirebaseAuth.getInstance().getCurrentUser().getUid());
        me.setFullName("Anna Berg");
        me.setNetworkEnable(true);
        // The contact saved in ContactSession is the sender the chat uses, and its authId is the
        // conversation's single member.
        ContactSession.INSTANCE.save(me);
        Conversation conversation = new Conversation(UUID.randomUUID().toString());
        conversation.setType("group");
        conversation.setMembers(Map.of(me.getAuthId(), true));
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        // Only the type is written here; the messages subcollection under this id is what the test
        // reads back later.
        firestore.collection("conversations").document(conversation.getConversationId()).set(Map.of("type", "group"));

        ChatActivity.Launcher.startWithConversation(home(), conversation);
        ChatActivity chat = follow(ChatActivity.class);
        click(chat, R.id.buttonCamera);
        // The request intent is kept so the camera's result can later be delivered to the chat as
        // the answer to this exact request.
        Intent request = shadowOf(chat).peekNextStartedActivityForResult().intent;
        CameraActivity camera = follow(CameraActivity.class);
        click(camera, R.id.buttonCapture);
        byte[] jpeg = takePicture(camera);
        // When opened for a chat, upload hands the picture back to the caller instead of asking
        // and uploading, so the camera finishes at once with RESULT_OK.
        click(camera, R.id.buttonUpload);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());

        // Robolectric does not route a finished activity's result by itself, so the camera's
        // result intent is passed to the chat by hand.
        shadowOf(chat).receiveResult(request, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        idle(100);
        Task<QuerySnapshot> sent = firestore.collection("conversations").document(conversation.getConversationId())
                .collection("messages").get();
        waitUntil(sent::isComplete);
        List<DocumentSnapshot> messages = sent.getResult().getDocuments();
        // Exactly one message shows the picture was sent once; its photoUrl points into Storage.
        assertEquals(1, messages.size());
        assertEquals("image", messages.get(0).getString("type"));
        // 1 << 20 caps the download at 1 MiB, far above the size of the 16 by 16 JPEG.
        Task<byte[]> stored = FirebaseStorage.getInstance().getReferenceFromUrl(messages.get(0).getString("photoUrl"))
                .getBytes(1 << 20);
        waitUntil(stored::isComplete);
        assertArrayEquals(jpeg, stored.getResult());
    }

    @Test
    public void scannedLinkOpensTheWebViewerWithTheSignHash() {
        QRReaderActivity reader = openQrReader();
        // A Result with no raw bytes or points, as the scanner reports a decoded https code.
        reader.handleResult(new Result("https://agm2022.example/visit?stand=A1", null, null, BarcodeFormat.QR_CODE));
        Intent web = waitForStarted(WebViewerActivity.class);
        // The viewer gets the scanned URL with a mobilehash parameter appended and more parameters
        // after it; only the prefix up to that hash is compared.
        assertTrue(web.getStringExtra("key-url").startsWith("https://agm2022.example/visit?stand=A1&mobilehash=a7c3e9f0b2d14c58&"));
    }

    @Test
    public void scannedOtherTextOpensNothing() {
        QRReaderActivity reader = openQrReader();
        // Plain http and text that is not a URL both count as other text; the half second of
        // idling gives any launch time to show before the test asserts that nothing started.
        reader.handleResult(new Result("http://agm2022.example/visit", null, null, BarcodeFormat.QR_CODE));
        reader.handleResult(new Result("Stand A1", null, null, BarcodeFormat.QR_CODE));
        idle(500);
        assertNull(nextStarted());
    }

    // Rules the jobs rest on

    @Test
    public void withoutNetworkNothingIsUploaded() throws Exception {
        CameraActivity camera = openCamera();
        click(camera, R.id.buttonCapture);
        takePicture(camera);
        // The network is dropped only after the capture, so the check is shown to happen at upload
        // time.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(camera, R.id.buttonUpload);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.connectionWarning).getVisibility());
        // No confirmation dialog means the upload never got as far as asking.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aPendingPictureAsksBeforeLeavingAndRetakeDropsIt() throws Exception {
        CameraActivity camera = openCamera();
        click(camera, R.id.buttonCapture);
        takePicture(camera);
        // With a picture pending, back does not close the screen but asks first; the negative
        // button keeps the screen open.
        camera.onBackPressed();
        assertFalse(camera.isFinishing());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        // Retake discards the picture and brings back the live camera and the capture button,
        // after which back finishes straight away without a picture.
        click(camera, R.id.buttonRetake);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.camera).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.cameraPreview).getVisibility());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.buttonCapture).getVisibility());
        camera.onBackPressed();
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }

    @Test
    public void leavingAPendingPictureReturnsNoPicture() throws Exception {
        CameraActivity camera = openCamera();
        click(camera, R.id.buttonCapture);
        takePicture(camera);
        camera.onBackPressed();
        // Confirming the leave dialog discards the picture, so the result is a cancel, not OK.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }

    /** Signs in as anna; the home screen. */
    private static MainActivity home() {
        signIn("anna", "anna2022");
        return follow(MainActivity.class);
    }

    /** The home screen's camera tile. */
    private static CameraActivity openCamera() {
        // The camera tile is found by its text, because tiles come from the server's menu; the
        // wait covers the time until the menu arrives.
        MainActivity main = home();
        ArrayList<View> tiles = new ArrayList<>();
        waitUntil(() -> {
            main.getWindow().getDecorView().findViewsWithText(tiles, "Camera", View.FIND_VIEWS_WITH_TEXT);
            return !tiles.isEmpty();
        });
        tiles.get(0).performClick();
        return follow(CameraActivity.class);
    }

    /** The toolbar's QR button. */
    private static QRReaderActivity openQrReader() {
        click(home(), R.id.textViewActionBarQR);
        return follow(QRReaderActivity.class);
    }

    /** The camera's part: a JPEG handed to the listener the screen registered; returns its bytes once previewed. */
    private static byte[] takePicture(CameraActivity camera) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 16 by 16 bitmap compressed at quality 90 gives real JPEG bytes that the screen can
        // decode into its preview.
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // PictureResult and its Stub have non-public constructors, so both are built by
        // reflection, with data, format and size filled in as a capture would fill them.
        Constructor<PictureResult.Stub> stubType = PictureResult.Stub.class.getDeclaredConstructor();
        stubType.setAccessible(true);
        PictureResult.Stub stub = stubType.newInstance();
        stub.data = jpeg.toByteArray();
        stub.format = PictureFormat.JPEG;
        stub.size = new Size(16, 16);
        Constructor<PictureResult> resultType = PictureResult.class.getDeclaredConstructor(PictureResult.Stub.class);
        resultType.setAccessible(true);
        PictureResult result = resultType.newInstance(stub);
        // mListeners is CameraView's private list of registered listeners; calling onPictureTaken
        // on each one replays a capture without a camera.
        Field listeners = CameraView.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        for (CameraListener listener : (List<CameraListener>) listeners.get(camera.findViewById(R.id.camera))) {
            listener.onPictureTaken(result);
        }
        // The preview turning visible marks that the screen has taken the picture, so callers can
        // click upload or back next.
        waitUntil(() -> camera.findViewById(R.id.cameraPreview).getVisibility() == View.VISIBLE);
        return stub.data;
    }
}
