package image.progress

/** A Glide load-progress listener (ImageOptions carries it). */
interface ProgressListener
