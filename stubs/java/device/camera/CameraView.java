/* Stand-in for the device camera (a device, so a plain stand-in): a preview area that shows what the camera sees and
   hands each frame, as an android.graphics.Bitmap, to the frame listener. What the camera sees is set with see(Bitmap),
   which a test or a run calls in place of pointing a real camera at something; each call is one frame. */
package device.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CameraView extends FrameLayout {

    /**
     * Receives every frame the camera sees, on the thread that called see(Bitmap).
     */
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    private final ImageView preview;
    private FrameListener frameListener;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Null stops handing frames on.
     */
    public void setFrameListener(FrameListener listener) {
        frameListener = listener;
    }

    /**
     * The camera sees this picture: it is shown in the preview and handed to the listener as one frame.
     */
    public void see(Bitmap frame) {
        preview.setImageBitmap(frame);
        FrameListener listener = frameListener;
        if (listener != null && frame != null) {
            listener.onFrame(frame);
        }
    }
}
