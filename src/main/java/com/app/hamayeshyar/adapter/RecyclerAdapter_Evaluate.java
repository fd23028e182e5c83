/*
 * Renders survey questions as radio groups and records each pick in two parallel static lists that
 * outlive the adapter. Binding rebuilds the group's buttons from the question's options, restores
 * an earlier pick through chosen, and then listens for new picks through choose. Subclasses can
 * override those two methods to keep answers elsewhere.
 */
package com.app.hamayeshyar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.model.user_symposium.react.Question;
import com.app.hamayeshyar.model.user_symposium.react.questionOptionDS;
import com.app.hamayeshyar.util.Vars;

import java.util.ArrayList;
import java.util.List;

/**
 * A question per row with its options to choose from. The choices are kept side by side in
 * Vars.questsEvalSurvey (question ids) and Vars.answersEvalSurvey (option ids), which
 * EvaluateActivity sends.
 */
public class RecyclerAdapter_Evaluate extends RecyclerView.Adapter<RecyclerAdapter_Evaluate.MyViewHolder> {

    protected Context context;
    protected List<Question> list;

    public RecyclerAdapter_Evaluate(Context context, List<Question> list) {
        this.context = context;
        this.list = list;
        // The lists are created only when the question list is still null, so picks made through
        // an earlier adapter are kept. Both lists are created together so they stay the same
        // length.
        if (Vars.questsEvalSurvey == null) {
            Vars.questsEvalSurvey = new ArrayList<>();
            Vars.answersEvalSurvey = new ArrayList<>();
        }
    }

    /**
     * The option chosen for a question, or -1.
     */
    protected int chosen(int questionId) {
        // The int is boxed for indexOf(Object), so the question id is matched by value, not used
        // as a position.
        int index = Vars.questsEvalSurvey.indexOf(questionId);
        return index < 0 ? -1 : Vars.answersEvalSurvey.get(index);
    }

    protected void choose(int questionId, int optionId) {
        // A question already answered keeps its slot and only its option changes, so no question
        // is listed twice. For example, picking 7 and then 9 for question 3 leaves [3] and [9].
        int index = Vars.questsEvalSurvey.indexOf(questionId);
        if (index < 0) {
            Vars.questsEvalSurvey.add(questionId);
            Vars.answersEvalSurvey.add(optionId);
        } else
            Vars.answersEvalSurvey.set(index, optionId);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_question, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Question question = list.get(position);
        holder.txtTitle.setText(question.getSurveyText());
        // The listener is cleared before the old buttons are removed and the saved option is
        // checked, so neither step is recorded as a new pick for this row's question or for a
        // recycled row's question.
        holder.options.setOnCheckedChangeListener(null);
        holder.options.removeAllViews();
        if (question.getSurveyCaseList() != null)
            for (questionOptionDS option : question.getSurveyCaseList()) {
                RadioButton button = new RadioButton(context);
                // Each button's view id is the option's id, which is the value check and the
                // listener's checkedId work with.
                button.setId(option.ID);
                button.setText(option.Text);
                holder.options.addView(button);
            }
        if (chosen(question.getSurveyID()) != -1)
            holder.options.check(chosen(question.getSurveyID()));
        holder.options.setOnCheckedChangeListener((group, checkedId) -> choose(question.getSurveyID(), checkedId));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        RadioGroup options;
        Button btnSend;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            options = itemView.findViewById(R.id.options);
            btnSend = itemView.findViewById(R.id.btnSend);
        }
    }
}
