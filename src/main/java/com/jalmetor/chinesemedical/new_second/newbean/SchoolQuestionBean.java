package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of a course's questions.
 */
public class SchoolQuestionBean {
    private List<AnsewrsBean> ansewrs;

    public List<AnsewrsBean> getAnsewrs() {
        return ansewrs;
    }

    public void setAnsewrs(List<AnsewrsBean> ansewrs) {
        this.ansewrs = ansewrs;
    }

    public static class AnsewrsBean {
        private String answer_id;

        public String getAnswer_id() {
            return answer_id;
        }

        public void setAnswer_id(String answer_id) {
            this.answer_id = answer_id;
        }
    }
}
