/*
 * Sends a gallery picture from ChatActivity to a patient and checks the result end to end on the
 * XMPP server. The patient is a plain Smack connection that accepts the app's roster request,
 * saves incoming file transfers to a temporary file and collects chat messages. First the activity
 * is given results that must send nothing or must not crash: a picture to a non-friend, a missing
 * file and a cancelled camera shot. Then two picks are sent, one as a content URI resolved through
 * a fake media provider and one as a file URI. The test checks the stored messages, the message
 * the peer got, the transferred bytes and the last list row.
 */
package com.selvolio.eggplant.im;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.selvolio.eggplant.R;
import com.selvolio.eggplant.TestEnv;
import com.selvolio.eggplant.entity.im.IMMessage;
import com.selvolio.eggplant.service.ChatMessageStore;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;
import org.jivesoftware.smackx.filetransfer.IncomingFileTransfer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

public class ChatImageTest extends ImTestBase {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void sendsAPictureFromTheGallery() throws Exception {
		login();
		String friend = "p20001@localhost";
		XMPPConnection peer = peer("p20001");
		// accept_all makes the peer answer the app's subscription request on its own, so the
		// presence wait below can succeed.
		peer.getRoster().setSubscriptionMode(Roster.SubscriptionMode.accept_all);
		app().getRoster().createEntry(friend, null, null);
		// Waits until the app's roster sees the peer online, which needs the entry created above
		// to be accepted.
		assertTrue(TestEnv.waitFor(() -> app().getRoster().getPresence(friend).isAvailable()));
		File photo = tmp.newFile("photo.png"), got = new File(tmp.getRoot(), "got.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// A 4 by 4 PNG keeps the transfer small; its bytes are compared with the received file
			// at the end.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// A one-element array lets the listener lambda hand the transfer back to the test thread.
		IncomingFileTransfer[] in = new IncomingFileTransfer[1];
		new FileTransferManager(peer).addFileTransferListener(request -> {
			try {
				(in[0] = request.accept()).recieveFile(got);
			} catch (XMPPException e) {
				e.printStackTrace();
			}
		});
		// Created before any send, so no chat message to the peer is missed.
		PacketCollector inbox = peer.createPacketCollector(new MessageTypeFilter(Message.Type.chat));

		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("to", friend)).setup().get();
		chat.findViewById(R.id.iv_add_file).performClick();
		// The add-file button opens a popup window, and pic_1 in it starts the gallery pick that
		// is checked below.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pic_1).performClick();
		Intent pick = shadowOf(chat).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// a picture to one who is no friend does not crash the chat; a file that cannot be read and a cancelled photo send nothing
		Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("to", "p20009@localhost")).setup().get()
				.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// A file URI that cannot be read must store and send nothing.
		chat.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(tmp.getRoot(), "none.png"))));
		chat.capturedPath = tmp.newFile("shot.jpg").getPath(); // the camera's file, left empty
		// With RESULT_CANCELED, the empty camera file must not be sent.
		chat.onActivityResult(1000, Activity.RESULT_CANCELED, null);
		// a gallery row names its file in the _data column
		MatrixCursor gallery = new MatrixCursor(new String[] { "_id", "_display_name", "_data" });
		gallery.addRow(new Object[] { 1, "photo.png", photo.getPath() });
		// Registers a fake provider for the media authority, so the content URI below resolves to
		// the photo's path through the _data column.
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return gallery; }
			public String getType(Uri u) { return null; }
			public Uri insert(Uri u, ContentValues v) { return null; }
			public int delete(Uri u, String s, String[] a) { return 0; }
			public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		});
		// This content-URI pick is the first send that must go through.
		chat.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		// receiveResult delivers the result for the pick intent, which sends the photo a second
		// time.
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

		// A picture message is stored with the body image- followed by the local file path.
		String body = "image-" + photo.getPath();
		ChatMessageStore store = ChatMessageStore.getInstance(chat);
		// More than one stored message shows that both picks were sent, and the loop shows that
		// every stored message is this picture, so none of the earlier results left a message.
		assertTrue(TestEnv.waitFor(() -> store.countMessages(friend) > 1));
		for (Object sent : store.loadMessages(friend, 1, 10)) {
			assertEquals(body, ((IMMessage) sent).getContent());
		}
		IMMessage kept = (IMMessage) store.loadMessages(friend, 1, 1).get(0);
		assertEquals(body, kept.getContent());
		// Type 2 marks a picture message, the same value the history test uses for its picture
		// row.
		assertEquals(2, kept.getType());
		assertNotNull(next(inbox, p -> body.equals(((Message) p).getBody())));
		// The transfer must be done before the bytes are compared, so that a complete file is
		// read.
		assertTrue(TestEnv.waitFor(() -> in[0] != null && in[0].isDone()));
		assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(got.toPath()));

		ListView list = chat.findViewById(R.id.chat_list);
		// Builds the last row straight from the adapter: the picture view must show and the text
		// view must be hidden.
		View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.iv_chatcontent).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.formclient_row_msg).getVisibility());
	}
}
