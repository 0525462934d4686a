/*
 * Flattens a multimap of webview log keys to line-number and message pairs into a list, and shows
 * each pair as one row. A row shows the key's shophook and source ids, then the line number and
 * the message. RecyclerView asks for rows by position. createLogViewHolder inflates the row
 * layout, and bindLogViewHolder fills it from the list at that position.
 */
package in.apollo.android.logging.ui.adapter;

import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.collect.Multimap;

import in.apollo.android.logging.LoggingResources.LayoutResources;
import in.apollo.android.logging.LoggingResources.ViewIdResources;
import in.apollo.android.logging.WebviewLogKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebviewLogsAdapter extends RecyclerView.Adapter {

    /**
     * Snapshot taken in the constructor. A row position indexes straight into it, and the list
     * never changes afterwards.
     */
    private final List<Pair<WebviewLogKey, Pair<Integer, String>>> webviewLogsList;

    public WebviewLogsAdapter(Multimap<WebviewLogKey, Pair<Integer, String>> webviewLogsList) {
        this.webviewLogsList = new ArrayList<>();
        // entries() yields one entry per key-value pair, so a key with three values becomes three
        // rows. Row order follows the multimap's own iteration order.
        for (Map.Entry<WebviewLogKey, Pair<Integer, String>> entry : webviewLogsList
                .entries()) {
            this.webviewLogsList.add(new Pair<>(entry.getKey(), entry.getValue()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a LogViewHolder, and there is
        // only one view type.
        bindLogViewHolder((LogViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return createLogViewHolder(parent, viewType);
    }

    public LogViewHolder createLogViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the layout params from the row XML apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.log_item, parent,
                false);
        return new LogViewHolder(view);
    }

    /**
     * Looks up both text views once per holder, so binding a recycled row does not search the view
     * tree again.
     */
    public static class LogViewHolder extends RecyclerView.ViewHolder {

        public TextView source;
        public TextView consoleMsg;

        public LogViewHolder(View itemView) {
            super(itemView);
            source = (TextView) itemView.findViewById(ViewIdResources.source);
            consoleMsg = (TextView) itemView.findViewById(ViewIdResources.console_log);
        }
    }

    public void bindLogViewHolder(LogViewHolder holder, int position) {
        Pair<WebviewLogKey, Pair<Integer, String>> log = webviewLogsList.get(position);
        // For example, a key with shophook id 7 and source id abc shows "Shophook ID : 7  Source
        // Uri : abc".
        holder.source.setText("Shophook ID : " + log.first.getShophookId() + "  Source Uri : " + log.first.getSourceId());
        holder.consoleMsg.setText("Line No. : " + log.second.first + "  " + log.second.second);
    }

    @Override
    public int getItemCount() {
        return webviewLogsList.size();
    }
}
