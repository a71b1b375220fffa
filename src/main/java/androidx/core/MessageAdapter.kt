/*
 * Backs a list view of feedback messages. getView reuses a recycled row or inflates a new one,
 * then sets the text, the text weight and a locale-formatted time on it and wires both touch
 * listeners to the current position.
 */
package androidx.core

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.lorvonex.videoshotpro.R
import java.text.DateFormat

/**
 * The stored feedback messages as list rows (FeedbackActivity's message dialog): the content, bold
 * while unread, and the time. A tap or a long press on a row goes to the listener with its position.
 */
class MessageAdapter(private var messages: List<FeedbackMessage>, private val context: Context) : BaseAdapter() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun onItemLongClick(position: Int): Boolean
    }

    private var listener: OnItemClickListener? = null

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their old content until
     * the caller does.
     */
    fun updateData(messages: List<FeedbackMessage>) {
        this.messages = messages
    }

    override fun getCount(): Int = messages.size

    override fun getItem(position: Int): FeedbackMessage = messages[position]

    /**
     * Row ids are the positions themselves, so the same message gets a new id when the list
     * shifts.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_feedback_message, parent, false)
        val message = messages[position]
        val content = view.findViewById<TextView>(R.id.feedback_message_item_content)
        content.text = message.content
        // The typeface is set on every bind, because a recycled row would otherwise keep the
        // previous message's weight.
        content.setTypeface(null, if (message.isRead) Typeface.NORMAL else Typeface.BOLD)
        view.findViewById<TextView>(R.id.feedback_message_item_time).text =
            message.createTime?.let { DateFormat.getDateTimeInstance().format(it) }
        // Listeners are replaced on each bind so a recycled row reports its current position. With
        // no listener, a long press is not consumed.
        view.setOnClickListener { listener?.onItemClick(position) }
        view.setOnLongClickListener { listener?.onItemLongClick(position) ?: false }
        return view
    }
}
