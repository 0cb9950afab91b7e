package id.wallpaper.com.free.Presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import id.wallpaper.com.free.Helper.SimpleDB;
import id.wallpaper.com.free.R;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Observable;

/**
 * Fetches the search page of a key in the background and hands the urls of its images, in page
 * order, to the observers on the main thread. The list is stored under the key, so that it can be
 * shown at once next time.
 */
public class ParseImagePresenter extends Observable {

    Context context;
    ProgressBar progressBar;
    SimpleDB simpleDB;
    Request request;

    public ParseImagePresenter(Context context, ProgressBar progressBar) {
        this.context = context;
        this.progressBar = progressBar;
        simpleDB = new SimpleDB(context);
    }

    public void getData(String key) {
        progressBar.setVisibility(View.VISIBLE);
        request = new Request(key);
        request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * A cancelled request never reaches the observers.
     */
    public void cancelRequest() {
        if (request != null)
            request.cancel(true);
        progressBar.setVisibility(View.GONE);
    }

    class Request extends AsyncTask<Void, Void, ArrayList<String>> {
        String key;

        Request(String key) {
            this.key = key;
        }

        @Override
        protected ArrayList<String> doInBackground(Void... voids) {
            try {
                ArrayList<String> images = new ArrayList<>();
                for (Element img : Jsoup.connect(context.getString(R.string.search_url) + URLEncoder.encode(key, "UTF-8"))
                        .userAgent(context.getString(R.string.user_agent)).get().select("img"))
                    images.add(img.absUrl("src"));
                return images;
            } catch (IOException e) {
                // No list: the one on screen stays.
                return null;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<String> images) {
            progressBar.setVisibility(View.GONE);
            if (images == null)
                return;
            simpleDB.putList(key, images);
            setChanged();
            notifyObservers(images);
        }
    }
}
