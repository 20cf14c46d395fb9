/*
 * Defines event type keys and two event parameter classes, each passing an int event type and a
 * String payload to BaseEventParam.
 */
package com.xk.maker.event;

import com.lanmerio.base.event.BaseEventParam;

public class AppEvent {
    public static final String TYPE_ON_GET_COMPETITION_DETAIL = "com.xk.maker.event.TYPE_ON_GET_COMPETITION_DETAIL";
    public static final String TYPE_ON_GET_PICTURE_URL = "com.xk.maker.event.TYPE_ON_GET_PICTURE_URL";


    public static class EventParam extends BaseEventParam<String> {
        public EventParam(int eventType, String param) {
            super(eventType, param);
        }
    }

    /**
     * Identical in shape to EventParam but a distinct class, so an instanceof check tells the two
     * apart.
     */
    public static class CompetitionDetailEvent extends BaseEventParam<String> {
        public CompetitionDetailEvent(int eventType, String param) {
            super(eventType, param);
        }
    }


}
