/* Stand-in for OpenCV's native library libopencv_java3: MyApp loads it at start; nothing in it is called. */
int opencv_java3_stand_in;
