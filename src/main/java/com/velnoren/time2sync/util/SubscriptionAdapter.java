/*
 * Binds the plans list to RecyclerView rows and passes taps to the OnItemClickListener supplied at
 * construction. Each bind fills in the texts, joins the feature names into one block, replaces the
 * button caption only when the plan supplies one, and installs two click handlers. The row handler
 * passes the Plan captured at bind time. The subscribe handler instead looks the plan up again
 * from the holder's current position and reports that position with it.
 */
package com.velnoren.time2sync.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnoren.time2sync.R;
import com.velnoren.time2sync.model.Plan;
import com.velnoren.time2sync.model.PlanFeature;

import java.util.ArrayList;

/**
 * Plan rows: name, description, price with currency, features, and a subscribe button that
 * reports the plan with its position.
 */
public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.PlanViewHolder> {

    public interface OnItemClickListener {
        void onItemClicked(Plan plan);

        /**
         * index is the row's adapter position, so it matches a position in the list passed to the
         * constructor.
         */
        void onSubItemClicked(Plan plan, int index);
    }

    /**
     * Held by reference, so changes to it must be followed by a notify call before rows update.
     */
    private ArrayList<Plan> plans;
    private Context context;
    private OnItemClickListener listener;

    public SubscriptionAdapter(ArrayList<Plan> plans, Context context, OnItemClickListener listener) {
        this.plans = plans;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_subscription, parent, false);
        return new PlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PlanViewHolder holder, int position) {
        final Plan plan = plans.get(position);

        holder.txtPlanName.setText(plan.getName());
        holder.txtPlanDescription.setText(plan.getDescription());
        // For example, price 15 with currency EUR shows "15 EUR".
        holder.txtPlanPrice.setText(plan.getPrice() + " " + plan.getCurrency());

        // One feature name per line.
        StringBuilder features = new StringBuilder();
        ArrayList<PlanFeature> planFeatures = plan.getPlanFeatures();
        // A null feature list leaves the text empty instead of throwing. Features A, B and C
        // become three lines with no trailing line break.
        if (planFeatures != null) {
            for (int i = 0; i < planFeatures.size(); i++) {
                if (i > 0) {
                    features.append("\n");
                }
                features.append(planFeatures.get(i).getName());
            }
        }
        // Always set, even to an empty string, so a recycled row drops the previous plan's
        // features.
        holder.txtPlanFeatures.setText(features.toString());

        // Without a translated label the layout's own text stays.
        if (plan.getStrSubscribeNow() != null && !plan.getStrSubscribeNow().equals("")) {
            holder.txtSubscribeNow.setText(plan.getStrSubscribeNow());
        }

        holder.layPlanItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the Plan captured when this row was bound.
                listener.onItemClicked(plan);
            }
        });

        holder.layBtnSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so a row that has moved since
                // it was bound reports where it is now.
                int index = holder.getBindingAdapterPosition();
                // NO_POSITION comes back while the row is being removed or while adapter updates
                // are still pending; the tap is then ignored.
                if (index != RecyclerView.NO_POSITION) {
                    // Reads the plan from the list at that index rather than using the captured
                    // plan, so the plan and the index always agree.
                    listener.onSubItemClicked(plans.get(index), index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    public static class PlanViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layPlanItem;
        TextView txtPlanName;
        TextView txtPlanDescription;
        TextView txtPlanPrice;
        TextView txtPlanFeatures;
        LinearLayout layBtnSubscribe;
        TextView txtSubscribeNow;

        public PlanViewHolder(@NonNull View itemView) {
            super(itemView);
            layPlanItem = itemView.findViewById(R.id.lay_plan_item);
            txtPlanName = itemView.findViewById(R.id.txt_plan_name);
            txtPlanDescription = itemView.findViewById(R.id.txt_plan_description);
            txtPlanPrice = itemView.findViewById(R.id.txt_plan_price);
            txtPlanFeatures = itemView.findViewById(R.id.txt_plan_features);
            layBtnSubscribe = itemView.findViewById(R.id.lay_btn_subscribe);
            txtSubscribeNow = itemView.findViewById(R.id.txt_subscribe_now);
        }
    }
}
