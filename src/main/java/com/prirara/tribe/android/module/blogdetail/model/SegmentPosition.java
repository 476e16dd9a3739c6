/*
 * Four positions a segment can hold: start, middle, end, or single.
 */
package com.prirara.tribe.android.module.blogdetail.model;

public enum SegmentPosition
{
   START, MID, END, SINGLE;
}
