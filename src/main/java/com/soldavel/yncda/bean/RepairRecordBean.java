/*
 * Holds one record's number, community, building and house names, booking time, description,
 * phone, status log and image URLs.
 */
package com.soldavel.yncda.bean;

import java.util.List;

/**
 * 描述：物业报修记录bean
 */
public class RepairRecordBean {
    public String repairsn;
    public String communityname;
    public String buildingname;
    public int bookingtime;
    public String description;
    public String housename;
    public String mobile;
    public List<OrderLog> log;
    public List<String> thumb_url;
}
