/*
 * Keeps a bit mask of what has changed and applies only the dirty parts when executeBindings runs.
 * Each setter marks its bit and requests a rebind, and the observed items mark theirs on change.
 * The pass takes and clears the mask under the same lock that the setters use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.stepstone.base.common.databinding.BindableAdapter
import com.stepstone.feature.alerts.presentation.settings.NotificationsSettingsViewModel
import model.NotificationSettingsItem
import resources.R

/**
 * Binding of activity_notification_settings, as data binding generates it: the list takes the adapter
 * and the item decoration, and the adapter takes the view model's items, observed with the lifecycle
 * owner.
 */
class ActivityNotificationSettingsBinding private constructor(root: View) : ViewDataBinding(null as Any?, root, 1) {

    /**
     * The layout's root is the list itself, so it is cast rather than looked up by id.
     */
    val notificationSettingsList: RecyclerView = root as RecyclerView

    private var adapter: RecyclerView.Adapter<*>? = null
    private var viewModel: NotificationsSettingsViewModel? = null
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    /**
     * The decoration currently added to the list, kept so that a replacement can remove it first.
     */
    private var boundItemDecoration: RecyclerView.ItemDecoration? = null
    private var dirtyFlags = 0L

    init {
        setRootTag(root)
        // Marking every bit means the first pass sets the adapter and the decoration and pushes
        // any items.
        invalidateAll()
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        this.adapter = adapter
        markDirty(ADAPTER)
    }

    fun setViewModel(viewModel: NotificationsSettingsViewModel?) {
        this.viewModel = viewModel
        markDirty(VIEW_MODEL)
    }

    fun setItemDecoration(itemDecoration: RecyclerView.ItemDecoration?) {
        this.itemDecoration = itemDecoration
        markDirty(ITEM_DECORATION)
    }

    private fun markDirty(flags: Long) {
        synchronized(this) { dirtyFlags = dirtyFlags or flags }
        requestRebind()
    }

    override fun invalidateAll() = markDirty(ITEMS or ADAPTER or VIEW_MODEL or ITEM_DECORATION)

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    /**
     * Variables are set only through the typed setters; no variable is accepted by id.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * The only observed field is the view model's items.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Returning true tells the framework that the change counts, so it schedules a rebind that
        // pushes the new items.
        synchronized(this) { dirtyFlags = dirtyFlags or ITEMS }
        return true
    }

    override fun executeBindings() {
        // Taking and zeroing the mask in one locked step means that a bit set by a setter during
        // the pass is kept for the next pass.
        val flags = synchronized(this) { dirtyFlags.also { dirtyFlags = 0L } }
        val items = viewModel?.items()
        // Slot 0, the one local field that the constructor declares, follows the current items.
        // Registering again on each pass moves observation over to a new view model's items.
        updateLiveDataRegistration(0, items)
        if (flags and ADAPTER != 0L) {
            notificationSettingsList.adapter = adapter
        }
        if (flags and ITEM_DECORATION != 0L) {
            // Without this removal a second decoration would be added on top of the first.
            boundItemDecoration?.let { notificationSettingsList.removeItemDecoration(it) }
            itemDecoration?.let { notificationSettingsList.addItemDecoration(it) }
            boundItemDecoration = itemDecoration
        }
        val data = items?.value
        // For example, setAdapter then setViewModel before a pass gives flags 2 or 4 = 6, so the
        // list gets the adapter and the adapter gets the items. A pass with only bit 8 pushes no
        // data, and neither do null items or a null value.
        if (flags and (ITEMS or ADAPTER or VIEW_MODEL) != 0L && data != null) {
            @Suppress("UNCHECKED_CAST")
            (adapter as? BindableAdapter<List<NotificationSettingsItem>>)?.setData(data)
        }
    }

    companion object {
        private const val ITEMS = 1L
        private const val ADAPTER = 2L
        private const val VIEW_MODEL = 4L
        private const val ITEM_DECORATION = 8L

        /**
         * The layout is inflated with no parent, so its root gets no layout params from one.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityNotificationSettingsBinding(inflater.inflate(R.layout.activity_notification_settings, null, false))
    }
}
