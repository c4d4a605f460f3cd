package com.zenlero.schoolmanagementsystem.Adapter.Teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlero.schoolmanagementsystem.Network.model.TeacherBatch.TeacherBatchDatum;
import com.zenlero.schoolmanagementsystem.R;

import java.util.List;

/**
 * Lists the institute's batches with a check box each, checked where the teacher is allowed in
 * the batch (isAllow 1). Ticking or unticking a box sets isAllow to 1 or 0 on the item itself,
 * in the list the host passed in, which the host reads back when the choice is confirmed.
 */
public class BatchInTeacherItemAdapterJava extends RecyclerView.Adapter<BatchInTeacherItemAdapterJava.ViewHolder> {

    private final Context context;
    private final List<TeacherBatchDatum> arrayList;

    public BatchInTeacherItemAdapterJava(Context context, List<TeacherBatchDatum> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.batchin_student_detail_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final TeacherBatchDatum batch = arrayList.get(position);

        holder.name_txt.setText("" + batch.getBatchName());

        // Both states are set explicitly because recycled rows keep the previous batch's state.
        // A missing isAllow counts as not allowed.
        holder.in_batch_check_box.setChecked(isAllowed(batch));

        // The listener is set again on every bind, so it always acts on this row's batch.
        holder.in_batch_check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAllowed(batch)) {
                    batch.setIsAllow(0);
                } else {
                    batch.setIsAllow(1);
                }
                holder.in_batch_check_box.setChecked(isAllowed(batch));
            }
        });
    }

    private static boolean isAllowed(TeacherBatchDatum batch) {
        return batch.getIsAllow() != null && batch.getIsAllow() == 1;
    }

    /**
     * Uses the student row layout: the batch name goes where the student's name goes, and the
     * photo, mobile and email views, which a batch has nothing for, are hidden.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name_txt;
        final CheckBox in_batch_check_box;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name_txt = itemView.findViewById(R.id.name_txt);
            in_batch_check_box = itemView.findViewById(R.id.in_batch_check_box);
            itemView.findViewById(R.id.stud_img).setVisibility(View.GONE);
            itemView.findViewById(R.id.mobile_no_txt).setVisibility(View.GONE);
            itemView.findViewById(R.id.email_txt).setVisibility(View.GONE);
        }
    }
}
