// Replacement for ezy's LoadingLayout: wraps a view and shows it, a loading view or an error view with a retry button.
package ezy.ui.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    private View mContent, mLoading, mError;
    private int mLoadingId;
    private View.OnClickListener mRetryListener;

    private LoadingLayout(Context context) {
        super(context);
    }

    /** Puts a LoadingLayout in the view's place in its parent, holding the view as the content. */
    public static LoadingLayout wrap(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        parent.removeView(view);
        LoadingLayout layout = new LoadingLayout(view.getContext());
        parent.addView(layout, index, lp);
        layout.mContent = view;
        layout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    public void setLoading(int layoutId) {
        mLoadingId = layoutId;
    }

    public void setRetryListener(View.OnClickListener listener) {
        mRetryListener = listener;
    }

    public void showLoading() {
        if (mLoading == null) mLoading = LayoutInflater.from(getContext()).inflate(mLoadingId, this, false);
        show(mLoading);
    }

    public void showContent() {
        show(mContent);
    }

    /**
     * The error view is built in code with fixed text, where the library inflates its own error
     * layout whose text and image can be changed.
     */
    public void showError() {
        if (mError == null) {
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            TextView text = new TextView(getContext());
            text.setText("加载失败");
            Button retry = new Button(getContext());
            retry.setText("重试");
            retry.setOnClickListener(v -> {
                if (mRetryListener != null) mRetryListener.onClick(v);
            });
            box.addView(text);
            box.addView(retry);
            mError = box;
        }
        show(mError);
    }

    private void show(View view) {
        if (view.getParent() == null) addView(view);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == view ? VISIBLE : GONE);
        }
    }
}
