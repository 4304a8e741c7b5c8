/*
 * Holds a three-part result of an int code, a String message and a nested DataBean, read and
 * written only through plain getters and setters. DataBean holds one String, last_update, and
 * eleven int fields, each with its own getter and setter. Nothing is checked on the way in, so
 * unset ints stay 0 and unset references stay null. Both toString methods print every field, so
 * any field added later has to be added to its toString by hand.
 */
package com.melviza.component_base.service.fetch_ad_service.bo;

public class FetchADBO {

    private int code;
    private String msg;
    /**
     * May be null until setData is called; toString then prints "data=null" rather than failing.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // String concatenation turns a null msg into the text null inside the quotes, and it calls
        // DataBean.toString for a non-null data.
        return "FetchADBO{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        /**
         * The only non-int field; it stays null until it is set, while the int fields below start
         * at 0.
         */
        private String last_update;
        private int prompter;
        private int weathercamera;
        private int timer;
        private int moodiary;
        private int dbmeter;
        private int petdiary;
        /**
         * Unlike its siblings this field starts with a capital letter, but the accessor pair is
         * still getScreenRecording and setScreenRecording.
         */
        private int ScreenRecording;
        private int tongxuetimer;
        private int metronome;
        private int gamehelper;
        private int clock;

        public String getLast_update() {
            return last_update;
        }

        public void setLast_update(String last_update) {
            this.last_update = last_update;
        }

        public int getPrompter() {
            return prompter;
        }

        public void setPrompter(int prompter) {
            this.prompter = prompter;
        }

        public int getWeathercamera() {
            return weathercamera;
        }

        public void setWeathercamera(int weathercamera) {
            this.weathercamera = weathercamera;
        }

        public int getTimer() {
            return timer;
        }

        public void setTimer(int timer) {
            this.timer = timer;
        }

        public int getMoodiary() {
            return moodiary;
        }

        public void setMoodiary(int moodiary) {
            this.moodiary = moodiary;
        }

        public int getDbmeter() {
            return dbmeter;
        }

        public void setDbmeter(int dbmeter) {
            this.dbmeter = dbmeter;
        }

        public int getPetdiary() {
            return petdiary;
        }

        public void setPetdiary(int petdiary) {
            this.petdiary = petdiary;
        }

        public int getScreenRecording() {
            return ScreenRecording;
        }

        public void setScreenRecording(int ScreenRecording) {
            this.ScreenRecording = ScreenRecording;
        }

        public int getTongxuetimer() {
            return tongxuetimer;
        }

        public void setTongxuetimer(int tongxuetimer) {
            this.tongxuetimer = tongxuetimer;
        }

        public int getMetronome() {
            return metronome;
        }

        public void setMetronome(int metronome) {
            this.metronome = metronome;
        }

        public int getGamehelper() {
            return gamehelper;
        }

        public void setGamehelper(int gamehelper) {
            this.gamehelper = gamehelper;
        }

        public int getClock() {
            return clock;
        }

        public void setClock(int clock) {
            this.clock = clock;
        }

        @Override
        public String toString() {
            // Lists the fields in declaration order; a null last_update prints as 'null'.
            return "DataBean{" +
                    "last_update='" + last_update + '\'' +
                    ", prompter=" + prompter +
                    ", weathercamera=" + weathercamera +
                    ", timer=" + timer +
                    ", moodiary=" + moodiary +
                    ", dbmeter=" + dbmeter +
                    ", petdiary=" + petdiary +
                    ", ScreenRecording=" + ScreenRecording +
                    ", tongxuetimer=" + tongxuetimer +
                    ", metronome=" + metronome +
                    ", gamehelper=" + gamehelper +
                    ", clock=" + clock +
                    '}';
        }
    }
}
