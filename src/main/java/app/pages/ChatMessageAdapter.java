/*
 * Shows chat messages in a RecyclerView, with the signed-in user's own messages in the right-hand
 * row layout and all others in the left-hand one. getItemViewType compares each sender id with
 * currentUserId, onCreateViewHolder turns that type into a layout, and onBindViewHolder fills the
 * row and loads any photo from Firebase Storage with Glide. Tapping a loaded photo passes its
 * bitmap and view to the listener set by setImageClickListener. A long press saves the bitmap as a
 * JPEG in a folder named by the app_name string and registers the file with the media store.
 */
package app.pages;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.DateFormatter;
import app.holders.MessageViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.drareren.fenvebex.agm2022.R;
import com.drareren.fenvebex.agm2022.repository.networking.ChatMessage;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public final class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Sender id that marks a message as the user's own. It is null when no user was signed in at
   * construction, and then only messages whose sender id is also null count as own.
   */
  private final String currentUserId;

  /**
   * Starts empty and is replaced by setMessages; every index lookup in this adapter reads it.
   */
  private List<ChatMessage> messages;

  /**
   * Optional callback for taps on a loaded photo; while it is null, taps do nothing.
   */
  private Function2<? super Bitmap, ? super ImageView, Unit> imageClickListener;

  public ChatMessageAdapter() {
    this(signedInUserId());
  }

  public ChatMessageAdapter(String currentUserId) {
    this.currentUserId = currentUserId;
    this.messages = new ArrayList<>();
  }

  // Bit 0 of defaultsMask replaces currentUserId with the id of the signed-in user.
  public ChatMessageAdapter(String currentUserId, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
    this((defaultsMask & 1) != 0 ? signedInUserId() : currentUserId);
  }

  /**
   * Reads the current Firebase user once per construction, so a later sign-in does not change
   * which rows count as own.
   */
  private static String signedInUserId() {
    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    return user != null ? user.getUid() : null;
  }

  /**
   * Maps the type from getItemViewType to a layout: 1 gives the right-hand row, and 0 or any other
   * value gives the left-hand row.
   */
  private final int layoutForViewType(int viewType) {
    int layout;
    if (viewType == 1) {
      layout = R.layout.row_message_right;
    } else {
      layout = R.layout.row_message_left;
    }

    return layout;
  }

  /**
   * Saves only when the view holds a BitmapDrawable and the message has a photo URL; any other
   * drawable is skipped. The file is named by the last segment of the storage path, so a path
   * ending in images/abc.jpg saves as abc.jpg. It always returns true, so the long press is
   * consumed even when nothing is saved.
   */
  private static final boolean onImageLongClick(RecyclerView.ViewHolder holder, ChatMessage message, ChatMessageAdapter adapter, View view) {
    Drawable drawable = ((MessageViewHolder)holder).getImageView().getDrawable();
    if (drawable instanceof BitmapDrawable && message.getPhotoUrl().length() > 0) {

      StorageReference reference = FirebaseStorage.getInstance().getReferenceFromUrl(message.getPhotoUrl());
      Context context = view.getContext();
      Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
      String name = reference.getName();
      adapter.saveImage(context, bitmap, name);
    }

    return true;
  }

  /**
   * Calls imageClickListener with the displayed bitmap and the image view, but only when the view
   * holds a BitmapDrawable and a listener is set.
   */
  private static final void onImageClick(RecyclerView.ViewHolder holder, ChatMessageAdapter adapter, View view) {
    MessageViewHolder messageHolder = (MessageViewHolder)holder;
    Drawable drawable = messageHolder.getImageView().getDrawable();
    if (drawable instanceof BitmapDrawable) {
      Function2<? super Bitmap, ? super ImageView, Unit> listener = adapter.imageClickListener;
      if (listener != null) {
        Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
        listener.invoke(bitmap, messageHolder.getImageView());
      }
    }

  }

  /**
   * Writes the bitmap as a quality-100 JPEG into the app_name folder under the external storage
   * root, registers it with the media store, then shows a toast. A file that already has that name
   * is left untouched and reported as already saved. If createNewFile returns false, the method
   * returns with nothing written and no toast. Any exception, checked or not, is rethrown through
   * rethrowUnchecked.
   */
  private final void saveImage(Context context, Bitmap bitmap, String filename) {
    try {
      File directory = new File(Environment.getExternalStorageDirectory().toString() + File.separator + context.getString(R.string.app_name));
      if (!directory.exists()) {
        directory.mkdirs();
      }

      File file = new File(directory.getAbsolutePath() + File.separator + filename);
      String toastText;
      if (file.exists()) {
        toastText = "Image already saved!";
      } else {
        boolean isCreated = file.createNewFile();
        if (!isCreated) return;

        // The finally block closes the file stream even when compressing or writing throws.
        OutputStream outputStream = new FileOutputStream(file);
        try {
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
          outputStream.write(baos.toByteArray());
        } finally {
          outputStream.close();
        }

        // Registers the written file's path and MIME type in the media store's external images
        // collection.
        ContentValues values = new ContentValues();
        values.put("date_added", System.currentTimeMillis());
        values.put("mime_type", "image/jpeg");
        values.put("_data", file.getAbsolutePath());
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        toastText = "Image saved!";
      }
      Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
    } catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  /**
   * The adapter keeps the caller's list itself, not a copy; notifyDataSetChanged makes every
   * visible row rebind from it.
   */
  public final void setMessages(List<ChatMessage> newData) {
    Intrinsics.checkNotNullParameter(newData, "newData");
    this.messages = newData;
    this.notifyDataSetChanged();
  }

  /**
   * Replaces any earlier listener; the null check means a listener cannot be cleared through this
   * setter.
   */
  public final void setImageClickListener(Function2<? super Bitmap, ? super ImageView, Unit> imageClickListener) {
    Intrinsics.checkNotNullParameter(imageClickListener, "imageClickListener");
    this.imageClickListener = imageClickListener;
  }

  @Override
  public int getItemCount() {
      return this.messages.size();
  }

  @Override
  public int getItemViewType(int index) {
    // Returns 1 for the user's own messages and 0 for the rest; Objects.equals treats two null ids
    // as equal.
    return Objects.equals(this.messages.get(index).getSenderId(), this.currentUserId) ? 1 : 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    ChatMessage message = this.messages.get(position);
    // onCreateViewHolder always returns a MessageViewHolder, so this check passes for every row
    // this adapter created.
    if (holder instanceof MessageViewHolder) {
      MessageViewHolder messageHolder = (MessageViewHolder)holder;
      messageHolder.getNameView().setText(message.getFullName());
      messageHolder.getTextView().setText(message.getText());
      // Empty text or an empty photo URL hides its view.
      messageHolder.getTextView().setVisibility(message.getText().length() == 0 ? View.GONE : View.VISIBLE);
      messageHolder.getImageView().setVisibility(message.getPhotoUrl().length() != 0 ? View.VISIBLE : View.GONE);
      // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk, so a
      // rebound row can be served from disk instead of being fetched again.
      if (message.getPhotoUrl().length() > 0) {
        StorageReference reference = FirebaseStorage.getInstance().getReferenceFromUrl(message.getPhotoUrl());
        Glide.with(holder.itemView.getContext())
                .load(reference)
                .placeholder(R.drawable.img_message_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(messageHolder.getImageView());
      }

      Date timestamp = message.getTimestamp();
      if (timestamp != null) {
        messageHolder.getTimeView().setText(DateFormatter.INSTANCE.format(timestamp));
      } else {
        // A recycled row must not keep the previous message's time.
        messageHolder.getTimeView().setText("");
      }

      // The listeners are set again on every bind so that they capture this row's current message;
      // otherwise a recycled view would act on the message it showed before.
      ChatMessageAdapter adapter = this;
      messageHolder.getImageView().setOnLongClickListener((view) -> {
        return onImageLongClick(holder, message, adapter, view);
      });
      messageHolder.getImageView().setOnClickListener((view) -> {
        onImageClick(holder, adapter, view);
      });
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // The view type picks the left or right row layout; the row is inflated without being
    // attached, because RecyclerView attaches it itself.
    int layoutId = this.layoutForViewType(viewType);
    View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    return new MessageViewHolder(view);
  }

  // Throws any exception, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original exception is thrown unchanged; the
    // declared return type lets callers write throw rethrowUnchecked(e).
    throw (T) thrown;
  }

}
