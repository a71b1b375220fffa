/*
 * Static fields carry the projection consent from the launching activity into onStartCommand,
 * which turns it into one MediaProjection, one VirtualDisplay and one ImageReader for the
 * service's life. The display starts with no surface: a screenshot attaches the ImageReader's
 * surface for one frame, and a recording attaches the MediaRecorder's surface until the next tap.
 * The flags recordPending, recording, recordFinished and converting gate the click and long-click
 * handlers, so only one job runs at a time. Saving, stopping the recorder and running FFmpeg
 * happen on a single worker thread, and results return to the main thread through mainHandler.
 */
package com.lorvonex.videoshotpro.service;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.ProjectUtils;
import androidx.core.app.NotificationCompat;
import androidx.core.FileUtils;
import androidx.core.SourcesData;
import androidx.core.FFmpegCommandBuilder;
import androidx.core.PictureUtils;
import androidx.core.SourceData;
import androidx.preference.PreferenceManager;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.lorvonex.videoshotpro.R;
import com.lorvonex.videoshotpro.project.data.ProjectTypeData;
import com.lorvonex.videoshotpro.project.data.SourcesDataType;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Floating capture button over other apps, run as a foreground service of type mediaProjection.
 * A tap saves a screenshot into a project: the workspace's project when one was given, else a new
 * ScreenShot project for this start. A long press records the screen from the moment the finger
 * lifts; the next tap stops the recording and turns it into a GIF in the app's picture folder.
 */
public class ScreenShotService extends Service {
    private static final String TAG = "el,In FWService";
    private static final String CHANNEL_ID = "capture";
    private static final int NOTIFICATION_ID = 1;
    private static final int NO_PROJECT = -1;

    /**
     * Static, so an activity can set it before starting the service; onStartCommand consumes it
     * once and then nulls it.
     */
    private static Intent projectionData;
    private static int projectionResultCode;
    /**
     * NO_PROJECT means the first saved screenshot creates a new ScreenShot project.
     */
    private static int targetProjectId = NO_PROJECT;

    /**
     * The consent result from QuickStartActivity or ShortCutsActivity; screenshots go into a new
     * ScreenShot project.
     */
    public static void setScreenCaptureResult(Intent data, int resultCode) {
        projectionData = data;
        projectionResultCode = resultCode;
        // Clearing the target keeps a start from these activities from writing into a project left
        // by an earlier workspace start.
        targetProjectId = NO_PROJECT;
    }

    /**
     * The consent result from ProjectWorkSpaceActivity, which hands it on only when the user
     * agreed; screenshots go into that project.
     */
    public static void setMediaProjectionData(Intent data, int projectId) {
        projectionData = data;
        // This caller passes no result code, so the code is fixed to RESULT_OK.
        projectionResultCode = Activity.RESULT_OK;
        targetProjectId = projectId;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * With a single thread, saves, recorder stops and GIF conversions run one after another in the
     * order they were queued.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private WindowManager windowManager;
    private FrameLayout parentView;
    private TextView floatView;
    private WindowManager.LayoutParams params;
    /**
     * The point where the button last settled, set in addFloatView and snapToEdge;
     * isFloatViewMoved measures drags from it.
     */
    private int restX;
    private int restY;
    private int touchSlop;

    private int screenWidth;
    private int screenHeight;
    private int screenDensity;
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private ImageReader imageReader;
    private MediaRecorder mediaRecorder;
    private File recordFile;
    /**
     * The project for this run; it stays NO_PROJECT until the first save creates one, and later
     * screenshots go into that same project.
     */
    private int projectId = NO_PROJECT;

    /**
     * Set by a long press and cleared when the finger lifts, which either starts the recording or
     * cancels it.
     */
    private boolean recordPending;
    private boolean recording;
    /**
     * False from a successful startRecording until RecordFinishAction runs, so no new job starts
     * while the old recorder is being stopped.
     */
    private boolean recordFinished = true;
    /**
     * True from convertToGif until one of the three GIF actions clears it.
     */
    private boolean converting;

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public View getParentView() {
        return parentView;
    }

    public View getFloatView() {
        return floatView;
    }

    /** Whether the button stands away from where it last came to rest, by more than a touch slop. */
    public boolean isFloatViewMoved() {
        // With touchSlop 8 and the rest point at x 0, a button now at x 10 counts as moved.
        return Math.abs(params.x - restX) > touchSlop || Math.abs(params.y - restY) > touchSlop;
    }

    /** The finger has lifted: a recording armed by a long press starts now, unless the button was dragged. */
    public void setTouchUp(boolean touchUp) {
        // Only a lift after an armed long press acts; other lifts, and calls with false, change
        // nothing.
        if (touchUp && recordPending) {
            recordPending = false;
            if (isFloatViewMoved()) {
                showIdle();
            } else {
                startRecording();
            }
        }
    }

    /** Moves the button to the nearer side edge of the screen, kept within its height. */
    public void snapToEdge() {
        int width = parentView.getWidth();
        int height = parentView.getHeight();
        // The button goes to whichever side its centre is nearer: with a 1080 px screen, a 154 px
        // button at x 500 has its centre at 577, which is not below 540, so x becomes 926.
        params.x = params.x + width / 2 < screenWidth / 2 ? 0 : screenWidth - width;
        // y is clamped to 0 through screenHeight minus the button height, so the button stays
        // fully on screen.
        params.y = Math.max(0, Math.min(params.y, screenHeight - height));
        windowManager.updateViewLayout(parentView, params);
        // Moving the rest point makes the next drag be measured from the snapped spot.
        restX = params.x;
        restY = params.y;
    }

    public boolean isConverting() {
        return converting;
    }

    public void setConverting(boolean converting) {
        this.converting = converting;
    }

    public void setRecordFinished(boolean recordFinished) {
        this.recordFinished = recordFinished;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound, so binding returns no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Going to the foreground first matters: newer Android lets getMediaProjection, called in
        // onStartCommand, succeed only in a foreground service of type mediaProjection.
        startInForeground();

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics include the system bars, so the capture covers the whole panel.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        // The video encoder takes even sizes only.
        screenWidth = metrics.widthPixels / 2 * 2;
        // Integer division rounds down to an even number, e.g. 2341 / 2 * 2 = 2340.
        screenHeight = metrics.heightPixels / 2 * 2;
        screenDensity = metrics.densityDpi;
        // The distance a finger may move before isFloatViewMoved treats the button as dragged.
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        addFloatView();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // projectionData is set only when a new consent has arrived since the last start; a start
        // without one keeps the current projection.
        if (projectionData != null) {
            // Releasing the old display and reader leaves virtualDisplay null, so the branch below
            // builds new ones for the new projection.
            releaseProjection();
            MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            mediaProjection = manager.getMediaProjection(projectionResultCode, projectionData);
            // A consent result gives one projection only.
            projectionData = null;
            projectId = targetProjectId;
        }
        // Either no consent was ever delivered or the manager gave no projection; without one the
        // button can do nothing.
        if (mediaProjection == null) {
            Toast.makeText(this, R.string.main_toast_canNotStartFloatBtn, Toast.LENGTH_SHORT).show();
            stopSelf();
            return START_NOT_STICKY;
        }
        // Runs once per projection; a start that keeps the existing projection skips it.
        if (virtualDisplay == null) {
            // When the projection is stopped from outside, the service stops itself and onDestroy
            // releases the rest.
            mediaProjection.registerCallback(new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    stopSelf();
                }
            }, mainHandler);
            // One display for the whole run, as a projection may make only one; each job gives it
            // its own surface.
            virtualDisplay = mediaProjection.createVirtualDisplay("ScreenShotService", screenWidth, screenHeight,
                    screenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, null, null, null);
            // RGBA_8888 matches the ARGB_8888 bitmap that imageToBitmap copies into; two images
            // may be held at once.
            imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 2);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The overlay goes first, then the recorder is stopped only if it is running and always
        // released, then the projection; shutdown lets queued worker tasks finish.
        if (parentView != null) {
            windowManager.removeView(parentView);
        }
        if (mediaRecorder != null) {
            if (recording) {
                try {
                    // MediaRecorder.stop throws a RuntimeException when no data was received,
                    // which is only logged here.
                    mediaRecorder.stop();
                } catch (RuntimeException e) {
                    Log.w(TAG, "onDestroy: stop recorder", e);
                }
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        releaseProjection();
        worker.shutdown();
        stopForeground(true);
        super.onDestroy();
    }

    private void startInForeground() {
        // Notification channels exist from Android O on; IMPORTANCE_LOW shows the notification
        // without a sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.capture_notification_channel), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        android.app.Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.capture_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.capture_notification_text))
                .setOngoing(true)
                .build();
        // The three-argument startForeground with a service type exists only from Android Q on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    private void addFloatView() {
        parentView = new FrameLayout(this);
        floatView = new TextView(this);
        floatView.setBackgroundResource(R.drawable.capture_float_button);
        floatView.setGravity(Gravity.CENTER);
        floatView.setTextColor(getColor(android.R.color.white));
        // 56 dp in pixels, e.g. 154 px at density 2.75.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        parentView.addView(floatView, new FrameLayout.LayoutParams(size, size));
        showIdle();

        // From Android O on, apps may add overlays only as TYPE_APPLICATION_OVERLAY.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE leaves key input to the app underneath; TRANSLUCENT keeps the corners
        // of the button's background see-through.
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // TOP and START make x and y offsets from the top-left corner, which snapToEdge's
        // arithmetic relies on.
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = 0;
        // The button starts at the left edge, a third of the way down the screen.
        params.y = screenHeight / 3;
        restX = params.x;
        restY = params.y;

        floatView.setOnTouchListener(new FloatViewTouchListener(params, this));
        floatView.setOnClickListener(v -> onFloatViewClick());
        floatView.setOnLongClickListener(v -> {
            // A long press only arms a recording when nothing else runs and the display exists;
            // returning true consumes the press so no click follows when the finger lifts.
            if (!recording && recordFinished && !converting && virtualDisplay != null) {
                recordPending = true;
                floatView.setActivated(true);
                // The stop label shows before recording begins, because recording starts only when
                // setTouchUp reports the lift.
                floatView.setText(R.string.capture_float_stop);
            }
            return true;
        });
        windowManager.addView(parentView, params);
    }

    private void showIdle() {
        floatView.setActivated(false);
        floatView.setText(R.string.capture_float_shot);
    }

    private void onFloatViewClick() {
        // A tap during a recording always stops it; otherwise it takes a screenshot only when no
        // earlier recording is still finishing or converting.
        if (recording) {
            stopRecording();
        } else if (recordFinished && !converting && virtualDisplay != null) {
            takeScreenshot();
        }
    }

    private void takeScreenshot() {
        // The button is hidden for the next frame so that it is not in the picture.
        parentView.setVisibility(View.INVISIBLE);
        // The listener is one-shot: it removes itself and detaches the surface, so exactly one
        // frame is taken.
        imageReader.setOnImageAvailableListener(reader -> {
            reader.setOnImageAvailableListener(null, null);
            virtualDisplay.setSurface(null);
            parentView.setVisibility(View.VISIBLE);
            // acquireNextImage can return null when no image is queued.
            Image image = reader.acquireNextImage();
            if (image == null) {
                new BitmapEmptyAction(this).invoke();
                return;
            }
            Bitmap bitmap = imageToBitmap(image);
            // The bitmap holds a copy of the pixels, so closing the image here frees the reader's
            // buffer before the save runs.
            image.close();
            // PNG encoding and the file writes run on the worker, off the main thread.
            worker.execute(() -> saveScreenshot(bitmap));
        }, mainHandler);
        // The surface is attached only after the delay, so no frame from before the button was
        // hidden is captured.
        mainHandler.postDelayed(() -> virtualDisplay.setSurface(imageReader.getSurface()), 100);
    }

    private Bitmap imageToBitmap(Image image) {
        Image.Plane plane = image.getPlanes()[0];
        int pixelStride = plane.getPixelStride();
        // A row in the buffer can be longer than the visible width: with width 1080, pixelStride 4
        // and rowStride 4352, rowPadding is 32 bytes, which is 8 extra pixels, so the padded
        // bitmap is 1088 wide before it is cropped to 1080.
        int rowPadding = plane.getRowStride() - pixelStride * image.getWidth();
        Bitmap padded = Bitmap.createBitmap(image.getWidth() + rowPadding / pixelStride, image.getHeight(),
                Bitmap.Config.ARGB_8888);
        padded.copyPixelsFromBuffer(plane.getBuffer());
        return Bitmap.createBitmap(padded, 0, 0, image.getWidth(), image.getHeight());
    }

    /** Adds the picture to the project's sources, making the run's ScreenShot project at the first one. */
    private void saveScreenshot(Bitmap bitmap) {
        ProjectUtils utils = ProjectUtils.INSTANCE;
        if (projectId == NO_PROJECT) {
            projectId = utils.createProject(this, ProjectTypeData.SUBTITLES, ProjectUtils.ProjectOrigin.ScreenShot);
        }
        SourcesData sources = utils.readProjectInfoFromConfig(this, projectId);
        if (sources == null) {
            // An unreadable config starts a new, empty source list.
            sources = new SourcesData(new ArrayList<>(), 0);
        }
        // The new id is one past the highest: when the highest is 4, the file is 5.png.
        int id = utils.getMaxSourceId(sources) + 1;
        File file = new File(utils.getProjectSourcePath(this, projectId), id + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Log.e(TAG, "saveScreenshot: ", e);
            return;
        }
        sources.getSourceFileList().add(new SourceData(id, file.getName(), file.getAbsolutePath(), SourcesDataType.ORIGINAL, null,
                PictureUtils.INSTANCE.getSize(file)));
        sources.setMaxId(id);
        utils.saveSourcesConfig(this, projectId, sources);
    }

    private void startRecording() {
        // getExternalCacheDir returns null when external storage is unavailable; the internal
        // cache is used then. The same record.mp4 is reused for every recording.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        recordFile = new File(dir, "record.mp4");
        mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoSize(screenWidth, screenHeight);
            mediaRecorder.setVideoFrameRate(30);
            // Five bits per pixel per second: a 1080 by 2340 screen gives 12,636,000 bits per
            // second.
            mediaRecorder.setVideoEncodingBitRate(5 * screenWidth * screenHeight);
            // MediaRecorder needs this order: source, then format, then encoder settings, then
            // prepare. getSurface is valid only after prepare.
            mediaRecorder.prepare();
            // The display is pointed at the recorder's surface before start, so the recording
            // begins with live frames.
            virtualDisplay.setSurface(mediaRecorder.getSurface());
            mediaRecorder.start();
        } catch (Exception e) {
            // On failure the flags are left as they were, so the button returns to idle and stays
            // usable.
            Log.e(TAG, "startRecording: ", e);
            virtualDisplay.setSurface(null);
            mediaRecorder.release();
            mediaRecorder = null;
            showIdle();
            new RecorderFailAction(this, e).invoke();
            return;
        }
        // The flags are set only after start succeeds.
        recording = true;
        recordFinished = false;
    }

    private void stopRecording() {
        // The flag and the field are cleared on the main thread at once, so a second tap cannot
        // stop the same recorder twice; the worker owns the local reference from here.
        recording = false;
        MediaRecorder recorder = mediaRecorder;
        mediaRecorder = null;
        // Detaching first stops the display from feeding the recorder before it is stopped.
        virtualDisplay.setSurface(null);
        showIdle();
        worker.execute(() -> {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // Nothing was recorded: the file is no video.
                Log.e(TAG, "stopRecording: ", e);
                recordFile.delete();
            }
            recorder.release();
            // Back on the main thread, recordFinished is set before the conversion starts, and the
            // conversion reads the recordFile just written.
            mainHandler.post(() -> {
                new RecordFinishAction(this).invoke();
                convertToGif();
            });
        });
    }

    private void convertToGif() {
        // While the flag is set, taps and long presses are ignored until one of the GIF actions
        // clears it.
        setConverting(true);
        // The spinner turns once per second around the button's centre and repeats until a GIF
        // action calls clearAnimation.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        floatView.startAnimation(rotate);

        // The local copy lets the worker keep this recording's file.
        File video = recordFile;
        worker.execute(() -> {
            // A file that is missing or empty, as after a failed stop, goes to Video2GifTaskAction
            // instead of FFmpeg.
            if (!video.isFile() || video.length() == 0) {
                mainHandler.post(() -> new Video2GifTaskAction(this).invoke());
                return;
            }
            // The name carries the local time to the second; Locale.US keeps its digits ASCII.
            String savePath = new File(FileUtils.getOutputDir(), "ScreenRecord_"
                    + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".gif").getAbsolutePath();
            // The call blocks until FFmpeg ends, which is why it runs on the worker.
            FFmpegSession session = FFmpegKit.executeWithArguments(buildGifCommand(video.getAbsolutePath(), savePath));
            if (ReturnCode.isSuccess(session.getReturnCode())) {
                // Scanning lets gallery apps list the new GIF.
                MediaScannerConnection.scanFile(this, new String[]{savePath}, null, null);
                mainHandler.post(() -> new FFmpegSuccessAction(savePath, this).invoke());
            } else {
                mainHandler.post(() -> new Video2GifFailAction(this, session).invoke());
            }
        });
    }

    /** The GIF command of the player's GIF shot, with the same size and frame-rate settings. */
    private String[] buildGifCommand(String videoPath, String savePath) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // In both settings, -1 means the option is left out and FFmpeg keeps the source value.
        String rpValue = PictureUtils.INSTANCE.getGifResolution(videoPath, settings.getString("gifRP_value", "-1"));
        String frameRateValue = settings.getString("gifFrameRate_value", "-1");
        FFmpegCommandBuilder builder = FFmpegCommandBuilder.Companion.create().setOverwrite(true).addInput(videoPath);
        if (!rpValue.equals("-1")) {
            builder.setSize(rpValue);
        }
        // getString can return null only if null was stored, and the check covers that case.
        if (frameRateValue != null && !frameRateValue.equals("-1")) {
            builder.setFrameRate(frameRateValue);
        }
        // The builder always puts the output last, after the inputs and options.
        return builder.setOutput(savePath).build().toArgs();
    }

    /**
     * Each field is nulled after release, so a second call does nothing and onStartCommand can
     * build new objects.
     */
    private void releaseProjection() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }
}
