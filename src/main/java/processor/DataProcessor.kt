package processor

/** The event data processor AppLog.setDataProcessor takes. */
interface DataProcessor
