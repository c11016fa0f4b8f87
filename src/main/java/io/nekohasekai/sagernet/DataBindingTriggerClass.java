package io.nekohasekai.sagernet;

/**
 * Databinding trigger class
 */
public class DataBindingTriggerClass {
}
