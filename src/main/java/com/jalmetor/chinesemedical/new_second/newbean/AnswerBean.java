/*
 * Holds a list of exercises. Each exercise has an id, content, answer, type and image, all held as
 * Strings, plus a list of selectable options. Each option carries a name, a right flag, content
 * and its own answer, also all Strings. Getters and setters only store and return values, with no
 * checks or conversion.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

public class AnswerBean {

    /**
     * Stays null until setExercises is called; an empty list and a missing one are different cases
     * for callers.
     */
    private List<ExercisesBean> exercises;

    public List<ExercisesBean> getExercises() {
        return exercises;
    }

    public void setExercises(List<ExercisesBean> exercises) {
        this.exercises = exercises;
    }

    /**
     * One question with its options, kept in exercise_select.
     */
    public static class ExercisesBean {

        private String exercise_id;
        private String exercise_content;
        /**
         * Held as text; any check against an option has to compare Strings, for example against a
         * select_name.
         */
        private String exercise_answer;
        /**
         * The type is a String, so callers that branch on it compare text, not numbers.
         */
        private String type;
        private String exercise_image;
        private List<ExerciseSelectBean> exercise_select;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getExercise_image() {
            return exercise_image;
        }

        public void setExercise_image(String exercise_image) {
            this.exercise_image = exercise_image;
        }

        public String getExercise_id() {
            return exercise_id;
        }

        public void setExercise_id(String exercise_id) {
            this.exercise_id = exercise_id;
        }

        public String getExercise_content() {
            return exercise_content;
        }

        public void setExercise_content(String exercise_content) {
            this.exercise_content = exercise_content;
        }

        public String getExercise_answer() {
            return exercise_answer;
        }

        public void setExercise_answer(String exercise_answer) {
            this.exercise_answer = exercise_answer;
        }

        public List<ExerciseSelectBean> getExercise_select() {
            return exercise_select;
        }

        public void setExercise_select(List<ExerciseSelectBean> exercise_select) {
            this.exercise_select = exercise_select;
        }

        /**
         * One option of an exercise, stored in exercise_select.
         */
        public static class ExerciseSelectBean {

            private String select_name;
            /**
             * Kept as a String rather than a boolean, so callers test its text to find the right
             * option.
             */
            private String select_right;
            private String select_content;
            /**
             * This option-level answer is stored apart from the exercise's own exercise_answer;
             * nothing here keeps the two in step.
             */
            private String answer;

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getSelect_name() {
                return select_name;
            }

            public void setSelect_name(String select_name) {
                this.select_name = select_name;
            }

            public String getSelect_right() {
                return select_right;
            }

            public void setSelect_right(String select_right) {
                this.select_right = select_right;
            }

            public String getSelect_content() {
                return select_content;
            }

            public void setSelect_content(String select_content) {
                this.select_content = select_content;
            }
        }
    }
}
