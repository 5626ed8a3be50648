/*
 * Supplies the load-more footer for the list adapter: getRootView inflates the library's footer
 * layout, and each state getter looks up a child of that layout by ID through the holder. The
 * getters return the views the base class uses for the loading, complete, end and failed states.
 */
package adapter.loadmore

import android.view.View
import android.view.ViewGroup
import app.view.inflate
import com.chad.library.R
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LoadMoreView : BaseLoadMoreView() {
    override fun getRootView(parent: ViewGroup): View {
        return parent.inflate(R.layout.brvah_quick_view_load_more)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }
}
