/*
 * Shows one wallpaper loaded from the "URL" extra and offers colour filters previewed on an
 * 80-pixel thumbnail. It saves the displayed image to DCIM or hands it to the system "Set As"
 * chooser. Glide delivers the bitmap into originalBitmap, which both the filter list and
 * onFilterSelectedListener read, and the buttons become visible only after that load. Download and
 * Set As go through haveStoragePermission and resume in onRequestPermissionsResult when the user
 * is asked; both end in storeImage. storeImage counts actions in SimpleDB, and on every
 * interstisialAdCount-th action with a loaded interstitial it shows the ad instead of saving.
 */
package id.wallpaper.com.free.Activity;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import id.wallpaper.com.free.Adapter.Adapter;
import id.wallpaper.com.free.Helper.SimpleDB;
import id.wallpaper.com.free.Helper.StaticVariable;
import id.wallpaper.com.free.List.FilterList;
import id.wallpaper.com.free.Model.Filter;
import id.wallpaper.com.free.R;
import id.wallpaper.com.free.ViewHolder.FilterSelectedListener;
import id.wallpaper.com.free.ViewHolder.FilterViewHolder;
import id.wallpaper.com.free.databinding.ActivityDetailBinding;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.alhazmy13.imagefilter.ImageFilter;

public class DetailActivity extends AppCompatActivity implements FilterSelectedListener {

    private static final String TAG = DetailActivity.class.getSimpleName();

    /**
     * The request codes double as the action to resume after the permission dialog:
     * onRequestPermissionsResult calls DownloadImage for 11 and setImageAs for 10.
     */
    public static final int REQUEST_DOWNLOAD = 11;
    public static final int REQUEST_SETAS = 10;
    ActivityDetailBinding content;
    WallpaperManager wallpaperManager;
    public String urlImage = "";
    /**
     * originalBitmap is the unfiltered image every filter starts from; bitmapFiltered records the
     * last result shown.
     */
    Bitmap originalBitmap = null, bitmapFiltered = null;
    SimpleDB simpleDB;
    InterstitialAd mInterstitialAd;
    /**
     * Counts save and set-as taps, persisted under WATCH_COUNT so the ad cadence carries across
     * launches.
     */
    int count = 0;
    int interstisialAdCount = 0;
    int rewardedVideoAdCount = 0;
    RewardedVideoAd mAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        content = DataBindingUtil.setContentView(this, R.layout.activity_detail);
        simpleDB = new SimpleDB(this);

        Intent i = getIntent();
        // The starting intent must carry extras with the image address under the "URL" key.
        urlImage = i.getExtras().getString("URL");
        count = simpleDB.getInt(StaticVariable.WATCH_COUNT);
        // Both thresholds come from integer resources, so the ad frequency is changed there rather
        // than in code.
        interstisialAdCount = getResources().getInteger(R.integer.interstisial_ad_count);
        rewardedVideoAdCount = getResources().getInteger(R.integer.rewarded_video_ad_count);

        wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        // Loads the full image as a Bitmap with all disk caching on. Everything that needs
        // originalBitmap starts from onResourceReady, because the field is still null until it
        // fires.
        Glide.with(this).load(urlImage).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                .dontAnimate().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                content.progressbar.setVisibility(View.GONE);
                content.image.setImageBitmap(resource);
                originalBitmap = resource;
                bitmapFiltered = originalBitmap;

                // The filter previews get a shrunken copy, so each row filters an 80 by 80 bitmap
                // instead of the full image.
                setFilter(getResizedBitmap(originalBitmap));
                content.containerButton.setVisibility(View.VISIBLE);

            }
        });
        content.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The drawable stays null until Glide delivers, so a tap before then only shows a
                // toast.
                if (content.image.getDrawable() != null) {
                    // If permission must be requested, nothing runs now; the download resumes in
                    // onRequestPermissionsResult with REQUEST_DOWNLOAD.
                    if (haveStoragePermission(REQUEST_DOWNLOAD))
                        DownloadImage();
                } else
                    Toast.makeText(DetailActivity.this, "Image not loaded yet", Toast.LENGTH_LONG).show();

            }
        });
        content.btnBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (content.image.getDrawable() != null) {
                    // Same flow as download, resuming with REQUEST_SETAS.
                    if (haveStoragePermission(REQUEST_SETAS))
                        setImageAs();
                } else
                    Toast.makeText(DetailActivity.this, "Image not loaded yet", Toast.LENGTH_LONG).show();

            }
        });
        initAds();
    }

    private void initAds() {
        final AdRequest adRequest = new AdRequest.Builder().build();
        content.adView.loadAd(adRequest);
        content.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
                // On failure the banner requests again at once with the same request object, so it
                // keeps retrying until one loads.
                content.adView.loadAd(adRequest);
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_id_inters));
        final AdRequest interstitialRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(interstitialRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading after close and after failure keeps a fresh interstitial ready for the
                // next storeImage check, which shows it only when isLoaded is true.
                mInterstitialAd.loadAd(interstitialRequest);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                mInterstitialAd.loadAd(interstitialRequest);
            }
        });


        mAd = MobileAds.getRewardedVideoAdInstance(this);

        mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }
        });

    }

    /**
     * Scales both axes independently to exactly 80 by 80 pixels, so the aspect ratio is not kept.
     * A 1080 by 1920 image gets factors of about 0.074 and 0.042 and comes out square. The final
     * false turns off bilinear filtering.
     */
    public Bitmap getResizedBitmap(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = 80f / width;
        float scaleHeight = 80f / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    /**
     * Builds a horizontal list of the FilterList entries. Each row receives this activity as its
     * selection listener and the thumbnail to preview with, and a choice comes back through
     * onFilterSelectedListener.
     */
    private void setFilter(final Bitmap bitmap) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        Adapter<Filter, FilterViewHolder> adapter = new Adapter<Filter, FilterViewHolder>(R.layout.list_filter, FilterViewHolder.class,
                Filter.class, new FilterList().getFilters()) {
            @Override
            protected void bindView(FilterViewHolder holder, Filter item, int position) {
                holder.onBind(DetailActivity.this, item, bitmap);

            }
        };

        content.listFilter.setLayoutManager(mLayoutManager);
        content.listFilter.setAdapter(adapter);
    }

    /**
     * Returns true only when the write permission is already held, or when the device is below API
     * 23, where permissions are granted at install. Otherwise it starts the runtime request for
     * write and read and returns false, leaving the caller to wait for the result callback.
     */
    public boolean haveStoragePermission(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.e("Permission error", "You have permission");
                return true;
            } else {
                Log.e("Permission error", "You have asked for permission");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
                return false;
            }
        } else { //you dont need to worry about these stuff below api level 23
            Log.e("Permission error", "You already have the permission");
            return true;
        }
    }

    @Override
    // handle user the permission
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the write permission, decides; read is requested alongside it but
        // not checked. A denial or an empty result array shows the toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == REQUEST_DOWNLOAD) {
                DownloadImage();
            } else if (requestCode == REQUEST_SETAS) {
                setImageAs();
            }

        } else {
            Toast.makeText(this, "Download failed. You must allow permission to access the storage", Toast.LENGTH_LONG).show();
        }

    }

    public void DownloadImage() {
        // The cast expects the view to hold a BitmapDrawable, as setImageBitmap produces. The
        // saved image is whatever is displayed, so the current filter is included.
        Bitmap bitmapImg = ((BitmapDrawable) content.image.getDrawable()).getBitmap();
        storeImage(bitmapImg, "save");

    }

    private void setImageAs() {
        Bitmap bitmapImg = ((BitmapDrawable) content.image.getDrawable()).getBitmap();
        storeImage(bitmapImg, "setAs");

    }

    private File storeImage(Bitmap image, String type) {
        // The counter is bumped and stored before the ad check, so each tap counts even when the
        // ad replaces the save. With interstisialAdCount 3, taps 3, 6 and 9 show a loaded
        // interstitial and return null without writing a file. If the ad is not loaded yet, the
        // save goes ahead.
        count++;
        simpleDB.putInt(StaticVariable.WATCH_COUNT, count);
        if (count % interstisialAdCount == 0 && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            return null;
        } else {

            File pictureFile = getOutputMediaFile();
            if (pictureFile == null) {
                Log.d(TAG,
                        "Error creating media file, check storage permissions: ");
                return null;
            }
            try {
                FileOutputStream fos = new FileOutputStream(pictureFile);
                // Writes JPEG at quality 100, matching the .jpg name from getOutputMediaFile.
                image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                // Scanning adds the file to the media store. For "save", the confirmation waits
                // for that scan so the gallery already lists the image. It is posted to the UI
                // thread because the scan callback does not run there.
                if (type.equalsIgnoreCase("save")) {
                    MediaScannerConnection.scanFile(this.getApplicationContext(),
                            new String[]{pictureFile.getAbsolutePath()}, new String[]{"image/*"},
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            StaticVariable.showDialog(DetailActivity.this, "Image saved.\nCheck your image gallery");

                                        }
                                    });

                                }
                            });
                } else if (type.equalsIgnoreCase("setAs")) {
                    // For "setAs", the scan supplies a content Uri for the file. It is handed with
                    // read and write grants to an ACTION_ATTACH_DATA chooser, so the user picks
                    // the app that applies it.
                    MediaScannerConnection.scanFile(this.getApplicationContext(),
                            new String[]{pictureFile.getAbsolutePath()}, new String[]{"image/*"},
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    intent.setDataAndType(uri, "image/jpg");
                                    intent.putExtra("mimeType", "image/jpg");
                                    startActivityForResult(Intent.createChooser(intent, "Set As"), 200);
                                }
                            });
                }
            } catch (FileNotFoundException e) {
                Log.d(TAG, "File not found: " + e.getMessage());
                Toast.makeText(this, "Saving the image failed", Toast.LENGTH_LONG).show();
                return null;
            } catch (IOException e) {
                Log.d(TAG, "Error accessing file: " + e.getMessage());
                Toast.makeText(this, "Saving the image failed", Toast.LENGTH_LONG).show();
                return null;
            }
            // Returned only after a save or set-as has started; DownloadImage and setImageAs
            // ignore the value.
            return pictureFile;
        }
    }

    // create content path
    private File getOutputMediaFile() {
        // Files go under DCIM in a folder named after the package, created on first use. Null
        // means the folder could not be created, and storeImage logs that.
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + getApplicationContext().getPackageName();
        File mediaStorageDir = new File(root);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        // Down to the millisecond, so that a later save does not overwrite an earlier one.
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmssSSS").format(new Date());
        // Names are AIO_ followed by day, month, year, an underscore, then hours, minutes, seconds
        // and milliseconds, plus .jpg.
        String mImageName = "AIO_" + timeStamp + ".jpg";
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + mImageName);
        return mediaFile;
    }

    /**
     * A null filter restores the original. Otherwise the filter is applied to the full-size
     * originalBitmap, not the thumbnail, so filters never stack.
     */
    @Override
    public void onFilterSelectedListener(ImageFilter.Filter filter) {
        Bitmap bitmap = originalBitmap;
        if (filter != null) {
            bitmap = ImageFilter.applyFilter(originalBitmap, filter);
        }
        bitmapFiltered = bitmap;

        content.image.setImageBitmap(bitmap);
    }
}
